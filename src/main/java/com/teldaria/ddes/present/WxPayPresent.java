/*
 * Lets WXPayEntryActivity send the same getSetorder request that BuyPresent makes, and passes the
 * BaseModel reply to that activity's onSetorderSuccess.
 */
package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;
import com.teldaria.ddes.wxapi.WXPayEntryActivity;

public class WxPayPresent  extends XPresent<WXPayEntryActivity> {
    /**
     * Phone first, then orderNo; keep this in step with BuyPresent.getSetorder.
     */
    public void getSetorder(String phone,
                            String orderNo){
        // Passes true to CommonSubscriber, as BuyPresent's setorder call does. Only onSuccess is
        // overridden, so failures stay with CommonSubscriber's own handling.
        Api.getApiService()
                .getSetorder(phone,orderNo)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<BaseModel>(getV(), true) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        getV().onSetorderSuccess(baseModel);
                    }

                });
    }
}
