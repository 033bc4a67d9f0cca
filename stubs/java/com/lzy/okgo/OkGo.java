/*
 * Stand-in for the OkGo HTTP library (com.lzy.net:okgo is not served): only the members the app
 * calls, handing each request on to okhttp3.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static BaseRequest get(String url) {
        return new BaseRequest("GET", url);
    }

    public static BaseRequest post(String url) {
        return new BaseRequest("POST", url);
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /**
     * With the system property housecalc.api.base or the environment variable HOUSECALC_API_BASE
     * set (for example http://127.0.0.1:8080), every request goes to that base, keeping its path
     * and query; unset, the address is used as written.
     */
    public static String resolve(String url) {
        String base = System.getProperty("housecalc.api.base", System.getenv("HOUSECALC_API_BASE"));
        if (base == null || base.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+", base);
    }
}
