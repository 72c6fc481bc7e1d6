/*
 * Reports the connection stages (start, connecting, init done, success) and the other outcomes:
 * failure, a broken link, a retry with its count, a band not in bind status, or a band in DFU mode
 * passed as its BLEDevice.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;

public class ConnectCallBack {
    public interface ICallBack {
        void onConnectStart();

        void onConnecting();

        void onInitCompleted();

        void onConnectSuccess();

        void onConnectFailed();

        void onConnectBreak();

        void onRetry(int retryCount);

        void onDeviceInNotBindStatus();

        void onInDfuMode(BLEDevice device);
    }
}
