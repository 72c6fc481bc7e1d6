/*
 * Gives the device's Android API level for version checks.
 */
package com.id.app.comm.lib.utils;

import android.os.Build;

public class PhoneInfoUtil {

    /**
     * The Android API level.
     */
    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }
}
