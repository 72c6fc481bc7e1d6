package com.vallelia.ble.callback;

public class DeviceControlAppCallBack {
    public enum DeviceControlEventType {
        OPEN_CAMERA
    }

    public interface ICallBack {
        void onControlEvent(DeviceControlEventType eventType);
    }
}
