package com.nortalin.tool.housecalc;

import android.app.Application;

import com.nortalin.tool.housecalc.util.CrashHandler;
import com.umeng.socialize.UMShareAPI;

/**
 * The application. onCreate sets the instance before anything else, because CrashHandler's eager
 * INSTANCE reads it.
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
    }

    /**
     * Prepares the share SDK once a share link is known.
     */
    public void initShare() {
        UMShareAPI.get(this);
    }
}
