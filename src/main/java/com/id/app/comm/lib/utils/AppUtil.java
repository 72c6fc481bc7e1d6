/*
 * Static helpers that read the installed package's version, the phone model and region, the
 * location provider state and whether the process is in the foreground, plus one that opens the
 * app's system settings page. Version lookups fall back to an empty name or to code 0 when the
 * package info cannot be read.
 */
package com.id.app.comm.lib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.id.app.comm.lib.IdoApp;

import java.util.List;
import java.util.Locale;

/**
 * Facts about the app and the phone.
 */
public class AppUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            // Any failure, including the package name not being found, yields null rather than an
            // exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        // Before IdoApp.init the context is null; the exception this raises inside packageInfo is
        // caught there, so the result is 0.
        PackageInfo info = packageInfo(IdoApp.getAppContext());
        return info == null ? 0 : info.versionCode;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * Whether the GPS provider is switched on.
     */
    public static boolean isFineGpsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void jumpSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean isInChina() {
        // Decides by the default locale's country, not by where the phone is, so a China region
        // setting counts anywhere.
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    /**
     * Whether this app's process is in the foreground.
     */
    public static boolean appIsRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first process named after the package decides, and only IMPORTANCE_FOREGROUND
            // counts, so a visible but not foreground process gives false.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
