/*
 * Fetches one phone's purchase list for MineBuyActivity and hands the MineModel reply to
 * onMineBuySuccess.
 */
package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.MineBuyActivity;
import com.teldaria.ddes.model.MineModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

public class MineBuyPresent extends XPresent<MineBuyActivity> {
    /**
     * Fetches purchases with only the phone; the reply is a MineModel, the same type
     * WantPresent.getWant returns.
     */
    public void getMineBuy(String phone){
        // The chain runs the scheduler, then the API transformer, then the lifecycle binding, with
        // the subscriber last. Only a reply that passes all of them reaches onMineBuySuccess.
        Api.getApiService()
                .getMineBuy(phone)
                .compose(XApi.<MineModel>getScheduler())
                .compose(XApi.<MineModel>getApiTransformer())
                .compose(getV().<MineModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<MineModel>(getV(), true) {
                    @Override
                    public void onSuccess(MineModel mineModel) {
                        getV().onMineBuySuccess(mineModel);
                    }

                });
    }
}
