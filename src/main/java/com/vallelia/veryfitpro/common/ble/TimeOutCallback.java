package com.vallelia.veryfitpro.common.ble;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.veryfitpro.module.device.IDeviceSetView;

/**
 * Base of the app's one-shot band callbacks: with a view, a reply must come within TIME_OUT or
 * the view gets an error and timeOut() runs; success passes the reply to the view.
 */
public class TimeOutCallback {
    public static final long TIME_OUT = 10 * 1000;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final IDeviceSetView iBaseView;
    private final Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            timeOut();
            iBaseView.error(new Exception("time out"));
        }
    };

    public TimeOutCallback() {
        this(null);
    }

    public TimeOutCallback(IDeviceSetView iBaseView) {
        this.iBaseView = iBaseView;
        if (iBaseView != null) {
            HANDLER.postDelayed(timeOutTask, TIME_OUT);
        }
    }

    protected void success() {
        success(null);
    }

    @SuppressWarnings("unchecked")
    protected void success(Object data) {
        HANDLER.removeCallbacks(timeOutTask);
        if (iBaseView != null) {
            iBaseView.success(data);
        }
    }

    protected void error(Exception e) {
        HANDLER.removeCallbacks(timeOutTask);
        if (iBaseView != null) {
            iBaseView.error(e);
        }
    }

    protected void timeOut() {
    }
}
