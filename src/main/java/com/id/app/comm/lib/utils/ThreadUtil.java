package com.id.app.comm.lib.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Runs the task on the main thread: at once when already there, else posted.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    /**
     * Runs the task on the main thread after delayMillis.
     */
    public static void delayTask(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }
}
