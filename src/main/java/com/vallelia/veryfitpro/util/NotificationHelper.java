/*
 * Builds the ongoing app-status notification from the stored switch and the system notification
 * setting. setNotify posts it or cancels it, and records the result under
 * "notification_is_showing". requestPermission sends the user to the system page that can allow
 * it.
 */
package com.vallelia.veryfitpro.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;

/**
 * The app's ongoing notification, shown while the user keeps the "notification_status" switch
 * on. "notification_is_showing" records whether it is posted.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "app_status";
    /**
     * The same id on every post, so a new post replaces the old notification and cancel removes
     * it.
     */
    private static final int NOTIFY_ID = 0x2001;
    /**
     * Created lazily under the class lock, so only one instance exists.
     */
    private static NotificationHelper sInstance;

    public static synchronized NotificationHelper getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationHelper();
        }
        return sInstance;
    }

    private Context context() {
        return IdoApp.getAppContext();
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    /**
     * Posts or removes the notification as the stored switch says.
     */
    public void setNotify() {
        Context context = context();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean on = (boolean) SPUtils.get("notification_status", false);
        // Either the user switch being off or the system blocking notifications cancels the
        // notification and records it as not showing.
        if (!on || !isNotificationEnabled()) {
            manager.cancel(NOTIFY_ID);
            SPUtils.put("notification_is_showing", false);
            return;
        }
        // Channels exist only from API 26. Creating the same channel id again keeps the existing
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_running))
                .setOngoing(true);
        // May be null, and then the notification has no tap action. FLAG_IMMUTABLE keeps the
        // pending intent from being changed by others.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(android.app.PendingIntent.getActivity(context, 0, launch,
                    android.app.PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
        SPUtils.put("notification_is_showing", true);
    }

    /**
     * Opens the system page where the user allows this app's notifications.
     */
    public void requestPermission(Activity activity) {
        // Opens this app's notification settings page by package name.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
