package com.vallelia.veryfitpro.common.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.galvolor.second.silvercrest.services.IntelligentNotificationService;
import com.vallelia.veryfitpro.util.DebugLog;

/**
 * Gets the system to (re)bind the notification listener that forwards notifications to the band.
 */
public class NotificationServiceManager {

    public static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Opens the system screen where the user grants notification access.
     */
    public static void openNotificationAccessSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * With access granted, switches the listener component off and on so that the system binds it
     * again (it stays unbound after the app process was killed).
     */
    public void bindIntelligentNotificationService(Context context) {
        if (!isNotificationListenerEnabled(context)) {
            DebugLog.d("notification access not granted");
            return;
        }
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, IntelligentNotificationService.class);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
