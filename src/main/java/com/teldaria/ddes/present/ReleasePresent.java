/*
 * Backs ReleaseActivity with two calls: one that publishes a title, description, price, image list
 * and phone, and one that fetches an upload token. The token request carries a path that it never
 * sends to the server. That path is held in the subscriber's closure and comes back with the token
 * in onUploadToken, so each token reply arrives paired with the path given for that request.
 */
package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.ReleaseActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.model.UploadTokenModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

public class ReleasePresent extends XPresent<ReleaseActivity> {
    /**
     * All five are strings passed straight through, so their order matters.
     */
    public void getRelease(String title,
                           String desc,
                           String price,
                           String imglist,
                           String phone){
        // imglist is a single string, so any joining of several images into it must happen before
        // this call.
        Api.getApiService()
                .getRelease(title,desc,price,imglist,phone)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<BaseModel>(getV(), true) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        getV().onReleaseSuccess(baseModel);
                    }

                });
    }

    /**
     * path must be final because the anonymous subscriber captures it. With several requests in
     * flight, each reply carries its own path. Like AvatarSettingPresent, this uses
     * getApiOntherService and passes false to CommonSubscriber.
     */
    public void getUploadToken(final String path){
        Api.getApiOntherService()
                .getUploadToken()
                .compose(XApi.<UploadTokenModel>getScheduler())
                .compose(XApi.<UploadTokenModel>getApiTransformer())
                .compose(getV().<UploadTokenModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<UploadTokenModel>(getV(), false) {
                    @Override
                    public void onSuccess(UploadTokenModel uploadTokenModel) {
                        getV().onUploadToken(uploadTokenModel,path);
                    }

                });
    }
}
