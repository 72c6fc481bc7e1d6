/*
 * Tells the app that band parameters changed, with the values in DeviceChangedPara.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.DeviceChangedPara;

public class DeviceParaChangedCallBack {
    public interface ICallBack {
        void onChanged(DeviceChangedPara para);
    }
}
