/*
 * Stand-in for AutoLayout's AutoUtils (com.zhy:autolayout is not served). The layouts are in dp
 * already, so sizes are left as they are.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void auto(View view) {
    }

    public static void autoSize(View view) {
    }
}
