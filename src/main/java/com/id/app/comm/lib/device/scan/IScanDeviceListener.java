package com.id.app.comm.lib.device.scan;

import com.vallelia.ble.bluetooth.device.BLEDevice;

import java.util.List;

public interface IScanDeviceListener {
    void onStart();

    /** the location permission BLE scans need is missing */
    void onNeedBluetoothPermission();

    void onNeedOpenBluetooth();

    /** location services are off */
    void onNeedOpenGPS();

    void onNeedOpenLocation();

    void onFindOne(BLEDevice device);

    void onFinished(List<BLEDevice> devices);

    void onFailed();
}
