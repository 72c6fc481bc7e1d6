/*
 * Passes control events from the band to the app: camera, photo, music playback and volume, one
 * enum value per event.
 */
package com.vallelia.ble.callback;

public class DeviceControlAppCallBack {
    public enum DeviceControlEventType {
        OPEN_CAMERA, TAKE_PHOTO, MUSIC_PLAY_PAUSE, MUSIC_NEXT, MUSIC_PREVIOUS, VOLUME_UP, VOLUME_DOWN
    }

    public interface ICallBack {
        void onControlEvent(DeviceControlEventType eventType);
    }
}
