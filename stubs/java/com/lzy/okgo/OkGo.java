/*
 * Stand-in for the OkGo HTTP library (com.lzy.net:okgo is not served): only the members the app
 * calls. The requests hand on to okhttp3 (see BaseRequest).
 */
package com.lzy.okgo;

import com.lzy.okgo.request.BaseRequest;

public class OkGo {

    public static BaseRequest get(String url) {
        return new BaseRequest("GET", url);
    }

    public static BaseRequest post(String url) {
        return new BaseRequest("POST", url);
    }
}
