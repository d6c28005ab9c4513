/*
 * Drives the avatar screen's two server calls and reports each result to AvatarSettingActivity
 * through a matching callback. Both methods build the same chain: the service call, XApi's
 * scheduler and API transformers, a binding to the activity's lifecycle, then a CommonSubscriber
 * whose onSuccess hands the model to the view. Nothing in this class links the upload token to the
 * avatar update, so any order between them is up to the caller.
 */
package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.AvatarSettingActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.model.UploadTokenModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

public class AvatarSettingPresent extends XPresent<AvatarSettingActivity> {
    /**
     * Sends phone, avatar and cname in that order, and the BaseModel reply goes unchanged to
     * onSetavatarSuccess.
     */
    public void getAvatar(String phone,String avatar,String cname){
        Api.getApiService()
                .getSetavatar(phone,avatar,cname)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<BaseModel>(getV(), true) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        getV().onSetavatarSuccess(baseModel);
                    }

                });
    }

    /**
     * Uses getApiOntherService rather than getApiService, and passes false to CommonSubscriber
     * where getAvatar passes true.
     */
    public void getUploadToken(){
        Api.getApiOntherService()
                .getUploadToken()
                .compose(XApi.<UploadTokenModel>getScheduler())
                .compose(XApi.<UploadTokenModel>getApiTransformer())
                .compose(getV().<UploadTokenModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<UploadTokenModel>(getV(), false) {
                    @Override
                    public void onSuccess(UploadTokenModel uploadTokenModel) {
                        getV().onUploadToken(uploadTokenModel);
                    }

                });
    }
}
