/*
 * Holds the upload token that getUploadToken returns, read from data.token.
 */
package com.teldaria.ddes.model;

import com.teldaria.ddes.base.BaseModel;

public class UploadTokenModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public String token;
    }
}
