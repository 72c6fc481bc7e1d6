/*
 * Application subclass that publishes itself through a static field for getApp, runs the start-up
 * calls of other modules in onCreate, and counts started activities to keep
 * GlobalParas.isForeground current. The count rises in onActivityStarted and falls in
 * onActivityStopped; the other lifecycle callbacks do nothing.
 */
package com.vallelia.veryfitpro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.stub.SoftAndroidKeyStore;
import com.vallelia.ble.BLEManager;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.data.database.ProDbUtils;

/**
 * The Application: sets up the common library; other parts add their start-up lines in onCreate.
 */
public class VeryFitProApp extends Application {

    private static VeryFitProApp sApp;
    /**
     * Number of activities currently between onStart and onStop.
     */
    private int startedActivities;

    public static VeryFitProApp getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls so anything they run can already reach getApp; before
        // onCreate, getApp returns null.
        sApp = this;
        IdoApp.init(this);
        ProDbUtils.init(this);
        BLEManager.onApplicationCreate(this);
        BleHelper.watchBluetooth(this);
        // The device's key store for SecurityUtils; a no-op where the system has one.
        SoftAndroidKeyStore.install();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    /**
     * Keeps GlobalParas.isForeground true while any activity is started.
     */
    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            GlobalParas.isForeground = true;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at zero so an unmatched stop cannot make the count negative; e.g. after two
            // starts and two stops the count is 0 and isForeground becomes false.
            startedActivities = Math.max(0, startedActivities - 1);
            GlobalParas.isForeground = startedActivities > 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
