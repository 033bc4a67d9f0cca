/*
 * Reads the UMENG_CHANNEL value from the application's manifest meta-data, and logs a lookup
 * failure.
 */
package com.nortalin.tool.housecalc.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the manifest's UMENG_CHANNEL meta-data; "" when it can't be read.
 */
public class ChannelUtil {

    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // A key missing from meta-data that exists comes back as the text "null", and a
                // numeric value comes back as its digits.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("channel: " + e.getMessage());
        }
        return "";
    }
}
