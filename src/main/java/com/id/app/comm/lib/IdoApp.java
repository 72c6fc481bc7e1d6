package com.id.app.comm.lib;

import android.content.Context;

/**
 * Holds the application context for the common library. VeryFitProApp.onCreate calls init.
 */
public class IdoApp {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return sContext;
    }

    /**
     * Services may start in a process where init has not run yet.
     */
    public static void resetContextIfNull(Context context) {
        if (sContext == null && context != null) {
            init(context);
        }
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return sContext.getResources().getStringArray(resId);
    }
}
