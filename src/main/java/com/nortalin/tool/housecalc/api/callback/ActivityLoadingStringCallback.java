/*
 * Wraps each request of a StringCallback in the hosting activity's progress dialog, shown in
 * onBefore and dismissed in onAfter.
 */
package com.nortalin.tool.housecalc.api.callback;

import android.app.Activity;

import com.nortalin.tool.housecalc.BaseActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

/**
 * A StringCallback that shows the activity's progress dialog while the request runs.
 */
public abstract class ActivityLoadingStringCallback extends StringCallback {
    private final BaseActivity activity;

    public ActivityLoadingStringCallback(Activity activity) {
        // The activity must be a BaseActivity; any other type fails this cast when the callback is
        // built.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        activity.showProgressDialog("加载中，请稍后。。。");
    }

    @Override
    public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        activity.dismissProgressDialog();
    }
}
