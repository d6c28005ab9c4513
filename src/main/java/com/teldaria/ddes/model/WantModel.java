/*
 * Holds a list of item entries. Each has id, poster name and avatar, description, price, a single
 * image, status and creation time.
 */
package com.teldaria.ddes.model;

import com.teldaria.ddes.base.BaseModel;

import java.util.List;

public class WantModel extends BaseModel {

    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String cname;
        public String avatar;
        public String desc;
        public String price;
        public String img;
        public int status;
        public String create_time;
    }
}
