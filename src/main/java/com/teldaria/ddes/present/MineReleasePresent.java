/*
 * Loads the items tied to a phone number for MineReleaseActivity through one lifecycle-bound Rx
 * chain, whose CommonSubscriber forwards the MineReleaseModel to the view.
 */
package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.MineReleaseActivity;
import com.teldaria.ddes.model.MineReleaseModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

public class MineReleasePresent extends XPresent<MineReleaseActivity> {
    /**
     * Fetches this phone's items and passes them to onMineReleaseSuccess; if the activity is
     * destroyed first, bindToLifecycle drops the reply.
     */
    public void getMineRelease(String phone){
        // getV() is dereferenced here at once to bind the lifecycle, and again inside onSuccess.
        // The presenter must therefore already have its view when this method is called.
        Api.getApiService()
                .getMineRelease(phone)
                .compose(XApi.<MineReleaseModel>getScheduler())
                .compose(XApi.<MineReleaseModel>getApiTransformer())
                .compose(getV().<MineReleaseModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<MineReleaseModel>(getV(), true) {
                    @Override
                    public void onSuccess(MineReleaseModel mineReleaseModel) {
                        getV().onMineReleaseSuccess(mineReleaseModel);
                    }

                });
    }
}
