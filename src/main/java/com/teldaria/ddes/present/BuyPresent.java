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

/**
 * Presenter for BuyActivity covering order creation and payment; every result goes to its own
 * on...Success method on the view.
 */
public class BuyPresent extends XPresent<BuyActivity> {
    /**
     * All five values travel as strings, amount included, in the order the service method
     * declares; swapping two still compiles, and nothing is checked here.
     */
    public void getPrepayment(String user_id,
                              String product_id,
                              String amount,
                              String address_id,
                              String payment_type){
        Api.getApiService()
                .getPrepayment(user_id,product_id,amount,address_id,payment_type)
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
    public void getAlipay(String user_id,
                              String access_token,
                              String order_code){
        // Alipay and WeChat Pay go through the second API service, while prepayment and order
        // setting use the main one.
        Api.getApiOntherService()
                .getAliPay(user_id,access_token,order_code)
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
     * Same endpoint and argument order as WxPayPresent.getSetorder; change both together.
     */
    public void getSetorder(String access_token,
                          String out_trade_no){
        Api.getApiService()
                .getSetorder(access_token,out_trade_no)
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
     * Unlike getAlipay, this sends no access token, only user_id and order_code.
     */
    public void getWxPay(String user_id,String order_code){
        Api.getApiOntherService()
                .getWxPay(user_id,order_code)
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
