/*
 * Adapts connection callbacks to BleConnector. Only success, failure and DFU mode are forwarded to
 * the connector's handlers, and every other event is ignored.
 */
package com.vallelia.ble.autoconnect;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

class ConnectCallbackHandler implements ConnectCallBack.ICallBack {
    /**
     * The connector whose handle methods receive the forwarded events.
     */
    final BleConnector connector;

    ConnectCallbackHandler(BleConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onConnectStart() {
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onInitCompleted() {
    }

    @Override
    public void onConnectSuccess() {
        connector.handleConnectSuccess();
    }

    @Override
    public void onConnectFailed() {
        connector.handleConnectFailed();
    }

    @Override
    public void onConnectBreak() {
    }

    @Override
    public void onRetry(int retryCount) {
    }

    @Override
    public void onDeviceInNotBindStatus() {
    }

    @Override
    public void onInDfuMode(BLEDevice device) {
        // The device argument is not passed on, so the connector learns only that DFU mode
        // occurred.
        connector.handleInDfuMode();
    }
}
