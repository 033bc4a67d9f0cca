/*
 * Sends error and info messages to Android's log, all under the tag "housecalc" for filtering.
 */
package com.nortalin.tool.housecalc.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class Logger {
    private static final String TAG = "housecalc";

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
