/*
 * Collects static helpers for the keyboard, phone numbers, network state, install time and app
 * markets. The helpers that take no Context use the application from AppContext, so they work
 * without an activity, but only after the application's onCreate has run.
 */
package com.nortalin.tool.housecalc.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nortalin.tool.housecalc.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With flags 0 the keyboard is hidden whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A mainland mobile number: eleven digits, starting 13 to 19.
     */
    public static boolean isPhoneNumber(String phone) {
        // For example "13812345678" matches, while "12812345678", a ten-digit number or null does
        // not.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which is reported as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * The package's first install time, as "yyyy-MM-dd HH:mm:ss"; "" when it can't be read.
     */
    public static String getFirstInstallTime() {
        Context context = AppContext.getInstance();
        try {
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Formatted in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens this app's page in an app market, to get the newest version or to rate it.
     */
    public static void launchOrRateApp(Activity activity) {
        openMarket(activity);
    }

    public static void openAppMarket() {
        openMarket(AppContext.getInstance());
    }

    private static void openMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK is needed when openAppMarket passes the application context, which isn't an
        // activity; if no market app is installed, ActivityNotFoundException is caught and shown
        // as a toast.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
