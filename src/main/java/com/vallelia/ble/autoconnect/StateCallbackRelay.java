/*
 * Forwards each Bluetooth monitor change notification to BleConnector.handleStateChanged, which
 * receives no event data.
 */
package com.vallelia.ble.autoconnect;

import com.vallelia.ble.bluetooth.monitor.BluetoothMonitor;

class StateCallbackRelay implements BluetoothMonitor.Listener {
    final BleConnector connector;

    StateCallbackRelay(BleConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onChanged() {
        connector.handleStateChanged();
    }
}
