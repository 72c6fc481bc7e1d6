/*
 * Checks runtime permissions against IdoApp's application context and asks for them through a
 * support fragment.
 */
package com.id.app.comm.lib.utils;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.id.app.comm.lib.IdoApp;

public class PermissionUtil {

    public static boolean checkSelfPermission(String permission) {
        // True only for PERMISSION_GRANTED; any other answer gives false.
        return ContextCompat.checkSelfPermission(IdoApp.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions; the answer reaches fragment.onRequestPermissionsResult.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
