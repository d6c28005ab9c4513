/*
 * Fetches a phone's wanted items for MineWantActivity and passes the MineModel reply to
 * onWantSuccess.
 */
package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.MineWantActivity;
import com.teldaria.ddes.model.MineModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

public class WantPresent extends XPresent<MineWantActivity> {
    /**
     * Same shape as MineBuyPresent.getMineBuy, with the same MineModel reply type, but it calls
     * getWant and reports to a different activity.
     */
    public void getWant(String phone){
        Api.getApiService()
                .getWant(phone)
                .compose(XApi.<MineModel>getScheduler())
                .compose(XApi.<MineModel>getApiTransformer())
                .compose(getV().<MineModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<MineModel>(getV(), true) {
                    @Override
                    public void onSuccess(MineModel mineModel) {
                        getV().onWantSuccess(mineModel);
                    }

                });
    }
}
