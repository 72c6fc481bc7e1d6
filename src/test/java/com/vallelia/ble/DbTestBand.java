package com.vallelia.ble;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Leaves the SDK's stored state as a connection to a band does: its address and function table.
 */
public class DbTestBand {

    public static void connected(String mac, boolean exGps) {
        CommonUtils.setContext(RuntimeEnvironment.getApplication());
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = mac;
        LocalDataManager.setLastConnectedDeviceInfo(device);
        SupportFunctionInfo info = new SupportFunctionInfo();
        info.ex_gps = exGps;
        LocalDataManager.setSupportFunctionInfo(info);
    }
}
