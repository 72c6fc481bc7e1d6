/*
 * Sends debug, info and error lines to the Android log under one tag.
 */
package com.vallelia.veryfitpro.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class DebugLog {
    private static final String TAG = "VeryFitPro";

    public static void d(String msg) {
        // String.valueOf makes a null message log as the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
