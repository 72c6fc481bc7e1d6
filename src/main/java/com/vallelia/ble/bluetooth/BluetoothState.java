/*
 * Reports whether the phone has a Bluetooth adapter and it is switched on.
 */
package com.vallelia.ble.bluetooth;

import android.bluetooth.BluetoothAdapter;

public class BluetoothState {

    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
