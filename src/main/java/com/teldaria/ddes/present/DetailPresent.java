package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.ProductDetailsActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.model.DetailModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

/**
 * Presenter for ProductDetailsActivity: loads detail, adds or removes a like and posts a message,
 * each reported to its own view callback.
 */
public class DetailPresent extends XPresent<ProductDetailsActivity> {
    /**
     * Token comes first, then user id, matching the service call below.
     */
    public void getDetail(String access_token,String user_id){
        Api.getApiService()
                .getDetail(access_token,user_id)
                .compose(XApi.<DetailModel>getScheduler())
                .compose(XApi.<DetailModel>getApiTransformer())
                .compose(getV().<DetailModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<DetailModel>(getV(), true) {
                    @Override
                    public void onSuccess(DetailModel detailModel) {
                        getV().onDetailSuccess(detailModel);
                    }

                });
    }

    /**
     * Adding a like identifies the user by user_id, but getDelike uses access_token; callers must
     * pass the matching value to each.
     */
    public void getDolike(String user_id,String product_id){
        Api.getApiService()
                .getDolike(user_id,product_id)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<BaseModel>(getV(), true) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        getV().onDolikeSuccess(baseModel);
                    }

                });
    }

    public void getDelike(String access_token,String product_id){
        Api.getApiService()
                .getDelLike(access_token,product_id)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<BaseModel>(getV(), true) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        getV().onDelikeSuccess(baseModel);
                    }

                });
    }

    /**
     * product_id, token, msg go out in that order; nothing here rejects an empty message.
     */
    public void getAddMsg(String product_id,String token,String msg){
        Api.getApiService()
                .getAddMsg(product_id,token,msg)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<BaseModel>(getV(), true) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        getV().onAddMsgSuccess(baseModel);
                    }

                });
    }

}
