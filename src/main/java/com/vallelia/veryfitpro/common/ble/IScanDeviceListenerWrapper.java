/*
 * Implements every IScanDeviceListener callback with an empty body. A scan caller can then pass an
 * anonymous subclass that overrides only the events it reacts to, such as a found device or the
 * finished list. Any event it does not override is dropped.
 */
package com.vallelia.veryfitpro.common.ble;

import com.id.app.comm.lib.device.scan.IScanDeviceListener;
import com.vallelia.ble.bluetooth.device.BLEDevice;

import java.util.List;

/**
 * No-op scan listener; subclasses override what they need.
 */
public class IScanDeviceListenerWrapper implements IScanDeviceListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onNeedBluetoothPermission() {
    }

    @Override
    public void onNeedOpenBluetooth() {
    }

    @Override
    public void onNeedOpenGPS() {
    }

    @Override
    public void onNeedOpenLocation() {
    }

    @Override
    public void onFindOne(BLEDevice device) {
    }

    @Override
    public void onFinished(List<BLEDevice> devices) {
    }

    @Override
    public void onFailed() {
    }
}
