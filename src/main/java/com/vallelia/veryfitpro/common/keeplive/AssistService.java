package com.vallelia.veryfitpro.common.keeplive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vallelia.veryfitpro.util.DebugLog;

/**
 * Keeps the app's process alive while call or message reminders or find-phone are on, so the
 * band's link and the notification listener stay up. Started by MainActivity.
 */
public class AssistService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.d("AssistService started");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
