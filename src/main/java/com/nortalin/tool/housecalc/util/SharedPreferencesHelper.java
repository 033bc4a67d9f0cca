package com.nortalin.tool.housecalc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortalin.tool.housecalc.AppContext;

/**
 * The app's stored settings, one preferences file. Values are Booleans or Strings, and are read
 * back with a default of the type they were stored as.
 */
public class SharedPreferencesHelper {
    private static final String FILE_NAME = "housecalc_data";

    private static SharedPreferences preferences() {
        return AppContext.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences().getBoolean(key, (Boolean) defaultValue);
        }
        return preferences().getString(key, (String) defaultValue);
    }
}
