package com.vallelia.ble.callback;

/**
 * Result of one setting sent to the band: the setting it now holds, or a failure.
 */
public class SettingCallBack {
    public interface ICallBack {
        void onSuccess(Object setting);

        void onFailed(Object setting);
    }
}
