/*
 * Lazily builds and caches two ApiService instances through XApi's Retrofit factory, one for
 * UrlUtils.BASE_URL and one for UrlUtils.BACKUP_URL. Each getter creates its instance once while
 * holding the Api class lock, then returns the cached one on every later call.
 */
package com.teldaria.ddes.net;

import cn.droidlover.xdroidmvp.net.XApi;

/**
 * 网络请求api对象
 */

public class Api {

    public static ApiService apiService;
    public static ApiService backupApiService;

    public static ApiService getApiService() {
        synchronized (Api.class) {
            if (apiService == null) {
                // The base URL is read only here, on first creation. Changing UrlUtils.BASE_URL
                // later leaves the cached service on the old address until apiService is set back
                // to null.
                apiService = XApi.getInstance()
                        .getRetrofit(UrlUtils.BASE_URL, true)
                        .create(ApiService.class);
            }
        }
        return apiService;
    }

    /**
     * 备用域名接口
     */
    public static ApiService getApiOntherService() {
        synchronized (Api.class) {
            if (backupApiService == null) {
                backupApiService = XApi.getInstance()
                        .getRetrofit(UrlUtils.BACKUP_URL, true)
                        .create(ApiService.class);
            }
        }
        return backupApiService;
    }
}
