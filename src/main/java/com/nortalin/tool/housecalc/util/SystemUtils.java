/*
 * Caches the device SDK level and the app's target SDK in static fields, where -1 means not yet
 * read, and fetches a share link over HTTP. fetchDownloadShareUrl sends an asynchronous GET
 * through OkGo. When the response carries a non-empty URL, it calls AppContext's initShare and
 * stores the URL in SharedPreferencesHelper under the key umShareUrl.
 */
package com.nortalin.tool.housecalc.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nortalin.tool.housecalc.AppContext;
import com.nortalin.tool.housecalc.api.callback.JsonResponseCallback;
import com.nortalin.tool.housecalc.bean.BaseResponse;
import com.nortalin.tool.housecalc.bean.ShareUrl;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类似功能的
 * getSdkVersion
 * SystemUtils.getTargetSdkVersion
 * 方法放在一起
 */
public class SystemUtils {
    private static final String TAG = SystemUtils.class.getName();

    private static int sdkVersion = -1;
    private static int targetSdkVersion = -1;

    public static int getSdkVersion(Context context) {
        try {
            // Filled on the first call and returned from the cache afterwards.
            if (sdkVersion == -1) {
                sdkVersion = Build.VERSION.SDK_INT;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return sdkVersion;
    }

    public static int getTargetSdkVersion(Context context) {

        // A null context returns the cached value, which is -1 if no earlier call has loaded it.
        if(context==null){
            return targetSdkVersion;
        }

        if (targetSdkVersion == -1) {
            try {
                PackageManager manager = context.getPackageManager();
                String pkName = context.getPackageName();
                PackageInfo info = manager.getPackageInfo(pkName,
                        PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    // If the package lookup throws or gives no info, the field stays -1 and the
                    // lookup is retried on the next call.
                    targetSdkVersion = info.applicationInfo.targetSdkVersion;
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return targetSdkVersion;
    }

    /**
     * 获取分享链接
     */
    public static void fetchDownloadShareUrl() {
        OkGo.get("http://api.vendor.example/process/otherapp/client.api?cmd=get-downpage")
                .params("p", 2)
                .params("pid", 3)
                .execute(new JsonResponseCallback<BaseResponse<ShareUrl>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShareUrl> data, Call call, Response response) {
                        // Only success is handled here; each later successful response overwrites
                        // the stored URL.
                        if (data.Data != null) {
                            String shareUrl = data.Data.getUrl();
                            if (!TextUtils.isEmpty(shareUrl)) {
                                AppContext.getInstance().initShare();
                                SharedPreferencesHelper.put("umShareUrl", shareUrl);
                            }
                        }
                    }
                });
    }

}
