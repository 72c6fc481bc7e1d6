/*
 * Writes debug and error lines to logcat; dAndSave also appends the line, prefixed with its time
 * of day, to a text file named by the current day inside the given folder.
 */
package com.id.app.comm.lib.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logcat logging; dAndSave also appends the line to a dated file in the given log folder.
 */
public class LogUtil {

    private static final String TAG = "VeryFitPro";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void dAndSave(String msg, String path) {
        d(msg);
        save(path, msg);
    }

    /**
     * synchronized so lines written by different threads in this process do not interleave; a
     * missing folder is created, a null folder writes nothing, and any write error is only
     * reported to logcat.
     */
    static synchronized void save(String dirPath, String line) {
        if (dirPath == null) {
            return;
        }
        Date now = new Date();
        File dir = new File(dirPath);
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + line + "\n");
            }
        } catch (Exception e) {
            Log.e(TAG, "save log failed: " + e.getMessage());
        }
    }
}
