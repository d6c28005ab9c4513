/*
 * Groups app-wide constants into nested static holder classes by use: event codes, preference
 * keys, bundle extra keys, request codes, third-party platform identifiers and server result
 * codes. SpProvider reads and writes user data under the TOKEN, NICK_NAME, AVATAR and PHONE keys,
 * so those strings define where that data lives on the device. Every value is a compile-time
 * constant, so callers compiled against an older value keep it until they are rebuilt.
 */
package com.teldaria.ddes.utils;

public class Constant {

    /**
     * Integer event codes, 1000 to 1005 plus one at 10001; each must stay distinct within the
     * group so receivers can tell events apart.
     */
    public static class Event{

        public static final int LOGIN_SUCCESS = 1000;

        public static final int LOGIN_OUT = 1001;

        public static final int LOCATION = 1002;

        public static final int ORDER_SUCCESS = 1003;

        public static final int RELEASE_SUCCESS = 1004;

        public static final int FAIL_PAY = 1005;

        /**
         * Has the same value, 10001, as Request.LOCATION_REQ, so the two should not be compared in
         * one place.
         */
        public static final int IAMGE_LIST_SELECTED_INDEX = 10001;
    }

    /**
     * Key names in the preference store; changing a string leaves data saved under the old key
     * unreachable.
     */
    public static class SP{

        public static final String TOKEN = "token";

        public static final String NICK_NAME = "nick_name";

        public static final String AVATAR = "avatar";

        public static final String PHONE = "phone";

        public static final String PHOTO = "photo";

        public static final String FIRST_OPEN_APP = "first_open_app";

        public static final String OPEN_ID = "open_id";

        public static final String DEVICE_TOKEN = "device_token";

        public static final String SHARE_URL = "share_url";

        public static final String LAST_SHOW_UPDATE_DATE = "last_show_update_date";
    }

    /**
     * Extra keys shared between the component that puts a value in a bundle and the one that reads
     * it; both sides must use the same constant.
     */
    public static class Bundle{

        public static final String LOAN_ID = "loan_id";

        public static final String LOCATION = "location";

        public static final String CITY_CODE = "city_code";

        public static final String IS_ACT = "is_act";

        public static final String JUMP_FROM = "jump_from";

        public static final String PARAMS = "params";

        public static final String ORDER_TITLE = "order_title";

        public static final String ORDER_PRICE = "order_price";

        public static final String TAB = "tab";

        public static final String TYPE = "type";

        public static final String RECHARGE_PAY = "recharge_pay";

        public static final String NAME = "name";

        public static final String ID_CARD = "id_card";

        public static final String FULL_NAME = "full_name";
    }

    public static class Request{
        public static final int LOCATION_REQ = 10001;

        public static final String AUTH = "xdef33";
    }

    public static class PLATFORM{

        public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";

        public static final String WEIXIN_SECRET = "YOUR_WEIXIN_SECRET";

        public static final String QQ_APPID = "YOUR_QQ_APPID";

        public static final String QQ_SECRET = "YOUR_QQ_SECRET";

        public static final String ZM_ID = "YOUR_ZM_ID";

        public static final String CAPTCHAID = "YOUR_CAPTCHA_ID";

    }

    public static class MOBILE_PLATFORM{

        public static final String XIAOMI_ID = "YOUR_XIAOMI_ID";

        public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    }

    /**
     * Result codes; SUCCESS is 0 and the other three are distinct nonzero values.
     */
    public static class NetCode{
        public static final int SUCCESS = 0;

        public static final int USER_NO = 2001;

        public static final int USER_ERROR = 2002;

        public static final int BLACKLIST = 2019;
    }
}
