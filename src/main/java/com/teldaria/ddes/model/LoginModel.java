/*
 * Holds the user fields that getLogin returns: phone, name, avatar, school and a message.
 */
package com.teldaria.ddes.model;

import com.teldaria.ddes.base.BaseModel;

public class LoginModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public String phone;
        public String cname;
        public String avatar;
        public String msg;
        public String school;
    }
}
