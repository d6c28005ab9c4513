/*
 * Response of getWxPay, built directly on IModel instead of BaseModel. getCode and getMessage
 * expose errno and errmsg, and data carries the prepay fields.
 */
package com.teldaria.ddes.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class WxPayModel implements IModel {

    public String errmsg;
    public int errno;
    public DataBean data;

    @Override
    public int getCode() {
        // CommonSubscriber.onNext switches on this value, so errno alone decides whether
        // onSuccess, the login jump or onBizError runs.
        return errno;
    }

    @Override
    public String getMessage() {
        return errmsg;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    public static class DataBean {

        public String appid;
        public String mch_id;
        public String nonce_str;
        public String prepay_id;
        public String result_code;
        public String return_code;
        public String return_msg;
        public String sign;
        public String trade_type;
        public String timeStamp;
    }
}
