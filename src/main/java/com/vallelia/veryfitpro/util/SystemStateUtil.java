package com.vallelia.veryfitpro.util;

import android.content.res.Resources;

import com.id.app.comm.lib.IdoApp;

/**
 * Facts about the system bars.
 */
public class SystemStateUtil {

    /**
     * The status bar's height in px, 0 when the system does not say.
     */
    public static int getStateBarHeight() {
        Resources res = IdoApp.getAppContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
