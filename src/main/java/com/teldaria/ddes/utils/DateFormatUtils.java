/*
 * Turns a "yyyy-MM-dd HH:mm" timestamp into elapsed time until now. Both methods format the
 * current time with that pattern and parse it back, which truncates now to the minute so both ends
 * share the same precision. getTimesToNow builds a Chinese relative label; getTimeToNow returns
 * whole hours.
 */
package com.teldaria.ddes.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    public static String getTimesToNow(String time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = sdf.format(new Date());
        String data = null;
        try {
            long from = sdf.parse(time).getTime();
            long to = sdf.parse(nowDate).getTime();
            // Integer division truncates, and the largest nonzero unit wins: 25 h 10 min gives
            // "1天前", 90 min gives "1小时前", 0 min gives "1分钟前". Future times give negative counts.
            int day = (int) ((to-from)/(1000 * 60 * 60 * 24));
            if(day == 0){
                int h = (int) ((to-from)/(1000 * 60 * 60));
                if(h == 0){
                    int b = (int) ((to-from)/(1000 * 60));
                    if(b == 0){
                        data = "1分钟前";
                    }else{
                        data = b + "分钟前";
                    }
                }else{
                    data = h + "小时前";
                }

            }else{
                data = day + "天前";
            }
        } catch (ParseException e) {
            // An unparseable time returns null.
            e.printStackTrace();
        }
        return data;
    }

    public static int getTimeToNow(String time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = sdf.format(new Date());
        int h = 0;
        try {
            long from = sdf.parse(time).getTime();
            long to = sdf.parse(nowDate).getTime();
            h = (int) ((to-from)/(1000 * 60 * 60));

        } catch (ParseException e) {
            // An unparseable time returns 0 hours.
            e.printStackTrace();
        }
        return h;
    }
}
