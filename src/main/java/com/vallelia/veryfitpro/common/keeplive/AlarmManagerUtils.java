/*
 * Process-wide singleton that cancels the repeating keep-alive alarm. It rebuilds a broadcast
 * PendingIntent for the LOCATION_CLOCK action with request code 0 and passes it to
 * AlarmManager.cancel.
 */
package com.vallelia.veryfitpro.common.keeplive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vallelia.veryfitpro.common.location.LocationService;

/**
 * The repeating keep-alive alarm that restarts the location service.
 */
public class AlarmManagerUtils {

    private static AlarmManagerUtils instance;
    private final Context context;

    private AlarmManagerUtils(Context context) {
        // Keeps only the application context, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AlarmManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmManagerUtils(context);
        }
        return instance;
    }

    public void cacelAlarmManager() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancel matches an alarm only if the intent's action and the request code are the same as
        // when the alarm was scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(LocationService.LOCATION_CLOCK), PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
    }
}
