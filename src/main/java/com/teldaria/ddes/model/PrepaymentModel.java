/*
 * Holds getPrepayment's result: title, price and orderNo, each kept as a String.
 */
package com.teldaria.ddes.model;

import com.teldaria.ddes.base.BaseModel;

public class PrepaymentModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public String title;
        public String price;
        public String orderNo;
    }
}
