/*
 * Runs the purchase screen's network calls for BuyActivity, each as an independent Rx chain that
 * ends in one view callback. getPrepayment and getSetorder go through getApiService, while
 * getAlipay and getWxPay go through getApiOntherService. Every chain applies XApi's scheduler and
 * API transformers and then binds to the activity's lifecycle before subscribing. The class keeps
 * no state, so which call follows which is left entirely to the caller.
 */
package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.BuyActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.model.AliPayModel;
import com.teldaria.ddes.model.PrepaymentModel;
import com.teldaria.ddes.model.WxPayModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

public class BuyPresent extends XPresent<BuyActivity> {
    /**
     * All five values travel as strings in the order the service method declares; swapping two
     * still compiles, and nothing is checked here.
     */
    public void getPrepayment(String phone,
                              String goodsNo,
                              String address,
                              String receiver,
                              String rphone){
        // Only onSuccess is overridden, so an error from the request or from the API transformer
        // is left to CommonSubscriber's own handling, and onPrepaymentSuccess is not called.
        Api.getApiService()
                .getPrepayment(phone,goodsNo,address,receiver,rphone)
                .compose(XApi.<PrepaymentModel>getScheduler())
                .compose(XApi.<PrepaymentModel>getApiTransformer())
                .compose(getV().<PrepaymentModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<PrepaymentModel>(getV(), true) {
                    @Override
                    public void onSuccess(PrepaymentModel prepaymentModel) {
                        getV().onPrepaymentSuccess(prepaymentModel);
                    }

                });
    }
    /**
     * Passes subject, out_trade_no and total_amount straight through as strings with no formatting
     * or check of the amount, and the AliPayModel reply goes to onAlipaySuccess unchanged.
     */
    public void getAlipay(String subject,
                              String out_trade_no,
                              String total_amount){
        Api.getApiOntherService()
                .getAliPay(subject,out_trade_no,total_amount)
                .compose(XApi.<AliPayModel>getScheduler())
                .compose(XApi.<AliPayModel>getApiTransformer())
                .compose(getV().<AliPayModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<AliPayModel>(getV(), true) {
                    @Override
                    public void onSuccess(AliPayModel aliPayModel) {
                        getV().onAlipaySuccess(aliPayModel);
                    }

                });
    }
    /**
     * This is the same phone-then-orderNo request as WxPayPresent.getSetorder, but its result
     * lands in BuyActivity.onSetorderSuccess rather than in the pay-entry activity.
     */
    public void getSetorder(String phone,
                          String orderNo){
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

    /**
     * Unlike getAlipay, this sends no order number, only goodsPrice and goodsName.
     */
    public void getWxPay(String goodsPrice,String goodsName){
        // Goes through getApiOntherService like getAlipay, not through the service that
        // getPrepayment and getSetorder use.
        Api.getApiOntherService()
                .getWxPay(goodsPrice,goodsName)
                .compose(XApi.<WxPayModel>getScheduler())
                .compose(XApi.<WxPayModel>getApiTransformer())
                .compose(getV().<WxPayModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<WxPayModel>(getV(), true) {
                    @Override
                    public void onSuccess(WxPayModel wxPayModel) {
                        getV().onWxPaySuccess(wxPayModel);
                    }

                });
    }


}
