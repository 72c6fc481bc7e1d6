package com.vallelia.veryfitpro;

import android.content.pm.ApplicationInfo;

/**
 * App-wide flags.
 */
public class GlobalParas {

    /** Customized builds talk to the OTA server with an access token (see HttpClient). */
    public static boolean isCustomization = false;
    /** Whether one of the app's activities is started; VeryFitProApp keeps it up to date. */
    public static boolean isForeground = false;
    /** Set for automated stress runs, which skip confirmations. */
    public static boolean isMonkey = false;
    /** The band restarted and asks for a sync. */
    public static boolean isRebootSyn = false;
    /** The server holds a newer app version. */
    public static boolean has_new_version_app = false;

    /**
     * Whether the app is a debuggable build.
     */
    public static boolean isDebug() {
        VeryFitProApp app = VeryFitProApp.getApp();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
