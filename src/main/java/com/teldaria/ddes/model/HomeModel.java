/*
 * Holds the paged response for getHome. currentPage, count, pagesize and totalPages describe the
 * page. The inner data list holds its entries, each with id, description, price, time, status,
 * poster avatar and name, and images.
 */
package com.teldaria.ddes.model;

import com.teldaria.ddes.base.BaseModel;

import java.util.List;

/**
 * 首页 model
 */

public class HomeModel extends BaseModel {

    public DataBeanX data;

    public static class DataBeanX {

        public int currentPage;
        public int count;
        public int pagesize;
        public int totalPages;
        public List<DataBean> data;

        public static class DataBean {

            public String id;
            public String desc;
            public String price;
            public String create_time;
            public int status;
            public String avatar;
            public String cname;
            public List<String> imglist;
        }
    }
}
