package com.teldaria.ddes.base;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Common server reply: code 0 means success, anything else is a business error.
 */
public class BaseModel implements IModel {

    public int code;
    public String message;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public boolean isBizError() {
        return code != 0;
    }
}
