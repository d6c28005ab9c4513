/*
 * Holds the item list that both getWant and getMineBuy return. Each entry has id, description,
 * price, time, status, poster avatar and name, and images.
 */
package com.teldaria.ddes.model;

import com.teldaria.ddes.base.BaseModel;

import java.util.List;

/**
 * 个人中心想要/求购
 */

public class MineModel extends BaseModel {

    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String desc;
        public String price;
        public String create_time;
        public int status;
        public String avatar;
        public String cname;
        public List<String> imglist;
    }
}
