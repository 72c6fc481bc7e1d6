/*
 * Static wrappers forwarding tag and message unchanged to Log.d and Log.e.
 */
package com.vallelia.ble.logs;

import android.util.Log;

public class LogTool {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
