/*
 * Reads and writes values in the private preferences file "share_data". Methods that take a
 * context use it when it is non-null and otherwise use IdoApp's application context; methods
 * without one always use the application context. Each write is applied asynchronously.
 */
package com.id.app.comm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.id.app.comm.lib.IdoApp;

/**
 * The SharedPreferences "share_data", with or without a context passed in.
 */
public class SharePreferenceUtils {

    public static final String FILE_NAME = "share_data";

    public static final String WRIST_TIME_DISTANCE = "WRIST_TIME_DISTANCE";
    public static final String HEART_TIME_DISTANCE = "HEART_TIME_DISTANCE";
    public static final String SLEEP_TIME_DISTANCE = "SLEEP_TIME_DISTANCE";
    public static final String DISTURB_TIME_DISATACE = "DISTURB_TIME_DISATACE";

    private static SharedPreferences sp(Context context) {
        // A null context falls back to the application context, so both forms reach the same file.
        return (context != null ? context : IdoApp.getAppContext()).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putBool(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putBool(String key, boolean value) {
        // The null context sends the write to the application context's copy of the file.
        putBool(null, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp(null).edit().putString(key, value).apply();
    }

    /**
     * The first day of the week as stored under key (0 Sunday, 1 Monday, ...).
     */
    public static int getWeekStartIndex(String key, int defValue) {
        // Returns the stored int as it is; nothing here keeps it within the days of a week.
        return sp(null).getInt(key, defValue);
    }

    public static void clear() {
        sp(null).edit().clear().apply();
    }
}
