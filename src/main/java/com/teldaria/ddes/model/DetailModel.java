/*
 * Holds the response that getDetail returns. It describes one item with its title, description,
 * price, status, like value, image list and messages. Each message carries the author's avatar,
 * name, text, time and int user id.
 */
package com.teldaria.ddes.model;

import com.teldaria.ddes.base.BaseModel;

import java.util.List;

public class DetailModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public int id;
        public String title;
        public String desc;
        public String price;
        public int status;
        public String create_time;
        public int like;
        public List<String> imglist;
        public List<MsgBean> msg;

        public static class MsgBean {

            public String avatar;
            public String cname;
            public String msg;
            public String create_time;
            public int uid;
        }
    }
}
