package com.vallelia.veryfitpro.base;

import com.vallelia.ble.callback.DeviceControlAppCallBack;

/**
 * No-op receiver of the band's control events (e.g. the camera button).
 */
public class BaseDeviceControlAppCallBack implements DeviceControlAppCallBack.ICallBack {
    @Override
    public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType) {
    }
}
