/*
 * Standalone message entry; uid is a String here, unlike DetailModel's int uid.
 */
package com.teldaria.ddes.model;

/**
 * 留言
 */

public class MsgModel {

    /**
     * 头像，昵称，留言内容，时间，用户id
     */

    public String avatar;
    public String cname;
    public String msg;
    public String create_time;
    public String uid;
}
