/*
 * Holds framework settings as static fields: fixed names for broadcasts, folders and preference
 * files, plus in-memory values (image cache limit, page size, log flag, host URL) read and written
 * through static accessors. The mutable values reset to their defaults in each new process and are
 * not synchronized. initConfig does nothing.
 */
package com.teldaria.ddes.utils;

import android.content.Context;

public class FrameworkConfig {

	public static final double VERSION = 2.0;
	public final static String Action_Broadcast = "Framework_Action_Broadcast";

	
	/**
	 * The class name is joined directly to the suffix with no separator.
	 */
	public static final String RECEIVER_ERROR = FrameworkConfig.class.getName() + "org.dd.android.frame.error";
	public static final String RECEIVER_NOT_NET_WARN = FrameworkConfig.class.getName() + "org.dd.android.frame.notnet";


	/**
	 * 默认的保存路径
	 */
	public static final String saveFolder = "dd_crash_log";
	
	/**
	 * 设置文件
	 */
	public static final String SETTING_FILE = "dd_preference";
	public static final String DEFAULT_FOLDER = "dd_log";
	public static final String ONLY_WIFI = "only_wifi";

	/** 图片缓存文件大小,默认50M */
	private static long maxImageFileCacheSize = 1024 * 1024 * 50;

	/**
	 * Default is 50 MiB (1024*1024*50 = 52,428,800 bytes); any value is stored, including zero or
	 * negative.
	 */
	public static void setMaxImageFileCacheSize(long maxImageFileCacheSize) {
		FrameworkConfig.maxImageFileCacheSize = maxImageFileCacheSize;
	}

	public static long getMaxImageFileCacheSize() {
		return maxImageFileCacheSize;
	}

	private static int PageSize = 20;
	
	public static boolean APP_IS_RELEASE = false;
	public static String USER_SETTING_FILENAME = "userCofig";

	/**
	 * 设置分页大小,小于5时忽略
	 */
	public static void setPageSize(int pageSize) {
		// Values under 5 are ignored without notice, so setPageSize(3) keeps the previous size, 20
		// by default.
		if(pageSize<5){
			return;
		}
		PageSize = pageSize;
	}
	
	public static int getPageSize() {
		return PageSize;
	}


	private static boolean LogEnable = false;
	/**
	 * 是否打印Log,默认false
	 */
	public static void setLogEnable(boolean b){
		LogEnable = b;
	}
	
	public static boolean getLogEnable(){
		return LogEnable;
	}

	/**
	 * Null until setHostUrl is called, so getHostUrl returns null before then.
	 */
	private static String HOST_URL=null;

	/**
	 * 设置主机地址
	 * @param hostUrl 地址
	 */
	public static void setHostUrl(String hostUrl) {
		HOST_URL = hostUrl;
	}

	public static String getHostUrl() {
		return HOST_URL;
	}


	public static void initConfig(Context context){
	}
	
	
}
