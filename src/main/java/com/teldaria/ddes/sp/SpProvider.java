/*
 * Stores and reads the signed-in user's token, nickname, avatar and phone through the SharedPref
 * cache, each under a key from Constant.SP. Each call fetches SharedPref.getInstance with one
 * context captured when the class loads. Login state comes only from the stored phone, so clearing
 * the user info logs the user out while the token stays saved.
 */
package com.teldaria.ddes.sp;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.teldaria.ddes.DdesApplication;
import com.teldaria.ddes.utils.Constant;

public class SpProvider {

    /**
     * Read once during class initialization; whatever DdesApplication.getContext returns at that
     * moment is used by every later call.
     */
    private static Context mContext = DdesApplication.getContext();

    public static void saveToken(String token){
        SharedPref.getInstance(mContext).putString(Constant.SP.TOKEN,token);
    }

    public static String getToken(){
        return SharedPref.getInstance(mContext).getString(Constant.SP.TOKEN,"");
    }

    public static void saveNickName(String nickName){
        SharedPref.getInstance(mContext).putString(Constant.SP.NICK_NAME,nickName);
    }

    public static String getNickName(){
        return SharedPref.getInstance(mContext).getString(Constant.SP.NICK_NAME,"");
    }

    public static void saveAvatar(String avatar){
        SharedPref.getInstance(mContext).putString(Constant.SP.AVATAR,avatar);
    }

    public static String getAvatar(){
        return SharedPref.getInstance(mContext).getString(Constant.SP.AVATAR,"");
    }

    public static void savePhone(String phone){
        SharedPref.getInstance(mContext).putString(Constant.SP.PHONE,phone);
    }

    public static String getPhone(){
        return SharedPref.getInstance(mContext).getString(Constant.SP.PHONE,"");
    }

    /**
     * Removes nickname, phone and avatar but not the token, so getToken still returns the old
     * value afterwards.
     */
    public static void cleanUseInfo(){
        SharedPref.getInstance(mContext).remove(Constant.SP.NICK_NAME);
        SharedPref.getInstance(mContext).remove(Constant.SP.PHONE);
        SharedPref.getInstance(mContext).remove(Constant.SP.AVATAR);
    }

    /**
     * A missing phone reads back as the default "", so both never-saved and cleared states count
     * as logged out.
     */
    public static boolean isLogin(){
        return !TextUtils.isEmpty(getPhone()) ;
    }
}
