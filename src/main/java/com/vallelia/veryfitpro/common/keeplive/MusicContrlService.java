/*
 * The service registers its key callback with BLEManager in onCreate and unregisters the same
 * instance in onDestroy, so band keys reach the phone only while it runs. Each music key becomes a
 * key-down and key-up pair built by sendKey. Volume keys act on the music stream directly. Other
 * event types fall through and are ignored.
 */
package com.vallelia.veryfitpro.common.keeplive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.veryfitpro.base.BaseDeviceControlAppCallBack;
import com.vallelia.veryfitpro.module.device.MusicControlHelper;
import com.vallelia.veryfitpro.util.DebugLog;

/**
 * Keeps the app alive while the band is in music mode (started by MainFragment after
 * BLEManager.enterMusicMode), and hands the band's music keys to the phone's player: play/pause,
 * next and previous as media key events (to the chosen player's package when one is set), volume
 * up/down on the music stream.
 */
public class MusicContrlService extends Service {

    /**
     * Held in a final field so that unregistering in onDestroy removes exactly the object
     * registered in onCreate.
     */
    private final DeviceControlAppCallBack.ICallBack musicKeys = new BaseDeviceControlAppCallBack() {
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType) {
            switch (eventType) {
                case MUSIC_PLAY_PAUSE:
                    sendKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    break;
                case MUSIC_NEXT:
                    sendKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                case MUSIC_PREVIOUS:
                    sendKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
                case VOLUME_UP:
                case VOLUME_DOWN:
                    // The direction comes from the event type: VOLUME_UP raises the volume and
                    // VOLUME_DOWN lowers it. FLAG_SHOW_UI shows the system volume panel.
                    audio().adjustStreamVolume(AudioManager.STREAM_MUSIC, eventType == DeviceControlAppCallBack.DeviceControlEventType.VOLUME_UP
                            ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        BLEManager.registerDeviceControlAppCallBack(musicKeys);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.d("MusicContrlService started");
        // START_STICKY lets the system restart the service after killing it, and onCreate then
        // registers the key callback again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        BLEManager.unregisterDeviceControlAppCallBack(musicKeys);
        super.onDestroy();
    }

    private AudioManager audio() {
        return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /** A press (down and up) of the media key. */
    private void sendKey(int keyCode) {
        // The chosen player is read on every press, so a change of player applies to the next key
        // without a restart.
        String player = MusicControlHelper.getSelectedMusic().packageName;
        // Both events of the press share one timestamp, so they form a single instant click.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(now, now, action, keyCode, 0);
            // With no player package set, the key goes through AudioManager to whatever media
            // session is active. Otherwise an ordered MEDIA_BUTTON broadcast is limited to that
            // package.
            if (TextUtils.isEmpty(player)) {
                audio().dispatchMediaKeyEvent(key);
            } else {
                sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(player)
                        .putExtra(Intent.EXTRA_KEY_EVENT, key), null);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
