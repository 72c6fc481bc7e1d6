package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;

/**
 * One setting's answer for the view: the setting the band now holds, or an error. Unregisters
 * itself on the answer or the timeout.
 */
public class SettingCallBackWrapper extends TimeOutCallback implements SettingCallBack.ICallBack {

    public SettingCallBackWrapper(IDeviceSetView iDeviceSetView) {
        super(iDeviceSetView);
    }

    @Override
    public void onSuccess(Object setting) {
        BLEManager.unregisterSettingCallBack(this);
        success(setting);
    }

    @Override
    public void onFailed(Object setting) {
        BLEManager.unregisterSettingCallBack(this);
        error(new Exception("setting failed"));
    }

    @Override
    protected void timeOut() {
        BLEManager.unregisterSettingCallBack(this);
    }
}
