package com.nortalin.tool.housecalc.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.nortalin.tool.housecalc.api.callback.JsonResponseCallback;
import com.nortalin.tool.housecalc.bean.UpdateVersion;
import com.nortalin.tool.housecalc.widget.UpdateVersionAlertDialog;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks the server for the newest version and offers it when it is newer than this app's. The
 * result is stored as "hasNewVersion"; the prompt at start is shown only while "isupdate_version"
 * is true (skipping sets it false until the home screen closes).
 */
public class UpdateChecker {

    private final Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * Silent unless there is a newer version and the prompt isn't skipped.
     */
    public void checkUpdate() {
        check(false);
    }

    /**
     * Always answers: the dialog for a newer version, else a toast.
     */
    public void checkUpdateWithToast() {
        check(true);
    }

    private void check(final boolean withToast) {
        OkGo.get("http://api.housecalc.example/process/otherapp/client.api?cmd=get-version")
                .params("p", 2)
                .params("pid", 3)
                .execute(new JsonResponseCallback<UpdateVersion>() {
                    @Override
                    public void onSuccess(UpdateVersion version, Call call, Response response) {
                        boolean hasNewVersion = version != null && version.getVersion() != null
                                && compareVersions(version.getVersion(), getVersionName(context)) > 0;
                        SharedPreferencesHelper.put("hasNewVersion", hasNewVersion);
                        if (hasNewVersion) {
                            if (withToast || (boolean) SharedPreferencesHelper.get("isupdate_version", true)) {
                                new UpdateVersionAlertDialog(context, version).show();
                            }
                        } else if (withToast) {
                            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (withToast) {
                            Toast.makeText(context, "检查更新失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted version names part by part as numbers: "1.10" is newer than "1.9"; a
     * missing part counts as 0.
     */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i].trim()) : 0;
            int r = i < right.length ? Integer.parseInt(right[i].trim()) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }
}
