/*
 * Serves ProductDetailsActivity with four server calls: fetching a DetailModel by id and phone,
 * two like calls that differ only in the service method, and posting a message. Each method sends
 * its arguments in the order received through getApiService, XApi's scheduler and API transformers
 * and a lifecycle binding, to a CommonSubscriber that forwards the reply to one matching view
 * callback. No state is kept between calls.
 */
package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.ProductDetailsActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.model.DetailModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

public class DetailPresent extends XPresent<ProductDetailsActivity> {
    /**
     * The goods id comes first, then the phone, matching the service call below.
     */
    public void getDetail(String id,String phone){
        Api.getApiService()
                .getDetail(id,phone)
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
     * gid and phone go out in that order, and onDolikeSuccess receives the raw BaseModel with
     * nothing extracted from it.
     */
    public void getDolike(String gid,String phone){
        Api.getApiService()
                .getDolike(gid,phone)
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

    /**
     * Mirrors getDolike but calls getDelLike, whose spelling differs from this method's name. Its
     * result goes to onDelikeSuccess.
     */
    public void getDelike(String gid,String phone){
        Api.getApiService()
                .getDelLike(gid,phone)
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
     * gid, message, phone go out in that order; nothing here rejects an empty message.
     */
    public void getAddMsg(String gid,String message,String phone){
        Api.getApiService()
                .getAddMsg(gid,message,phone)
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
