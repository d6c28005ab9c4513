/*
 * Asks the server to log out and passes its BaseModel reply to SettingActivity.onLogoutSuccess,
 * using the shared chain of scheduler, API transformer and lifecycle-bound subscriber.
 */
package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.SettingActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

public class SettingPresent extends XPresent<SettingActivity> {
    /**
     * Takes no arguments, so the request carries no phone. No local session state is touched here.
     */
    public void getDologout(){
        Api.getApiService()
                .getDologout()
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<BaseModel>(getV(), true) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        getV().onLogoutSuccess(baseModel);
                    }

                });
    }
}
