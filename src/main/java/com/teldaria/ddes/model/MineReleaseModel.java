package com.teldaria.ddes.model;

import com.teldaria.ddes.base.BaseModel;

import java.util.List;

/**
 * 个人中心发布接口
 */

public class MineReleaseModel extends BaseModel {

    public List<DataBean> data;

    public static class DataBean {
        /**
         *  id      订单编号
         *  title   订单标题
         *  price   价格
         *  create_time  发布日期
         *  img     首张图片
         *  status  状态
         *  msgcount 留言数
         */

        public int id;
        public String title;
        public String create_time;
        public String img;
        public String price;
        public int status;
        public int msgcount;
    }
}
