/*
 * Shows short toasts through the application context, running them on the main thread via
 * ThreadUtil so callers on any thread can use them; the resource form looks the text up first.
 */
package com.id.app.comm.lib.utils;

import android.widget.Toast;

import com.id.app.comm.lib.IdoApp;

public class ToastUtil {

    public static void showToast(final String text) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(IdoApp.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        showToast(IdoApp.getString(resId));
    }
}
