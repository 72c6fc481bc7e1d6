package com.vallelia.veryfitpro.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * The phone's system pairing with the band.
 */
public class BluetoothHelper {

    /** The system-paired device with this address, or null. */
    @SuppressWarnings("MissingPermission")
    public static BluetoothDevice getBoundDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || mac == null) {
            return null;
        }
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded != null) {
            for (BluetoothDevice device : bonded) {
                if (mac.equalsIgnoreCase(device.getAddress())) {
                    return device;
                }
            }
        }
        return null;
    }

    /** Removes the system pairing (hidden BluetoothDevice.removeBond); false if it could not. */
    public static boolean removeBoundDevice(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        try {
            Method removeBond = device.getClass().getMethod("removeBond");
            return (Boolean) removeBond.invoke(device);
        } catch (Exception e) {
            DebugLog.e("removeBond: " + e);
            return false;
        }
    }
}
