package com.vallelia.veryfitpro.common.keeplive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vallelia.veryfitpro.util.DebugLog;

/**
 * Keeps the app alive while the band is in music mode (started by MainFragment after
 * BLEManager.enterMusicMode), so the band's music keys keep reaching the phone.
 */
public class MusicContrlService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.d("MusicContrlService started");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
