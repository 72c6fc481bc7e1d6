package com.id.app.comm.lib.log;

/**
 * Logs a tagged line of one module and saves it in that module's log folder.
 */
public class MouldLogUtil {

    public static void p(String path, String tag, String msg) {
        LogUtil.dAndSave(tag + ": " + msg, path);
    }
}
