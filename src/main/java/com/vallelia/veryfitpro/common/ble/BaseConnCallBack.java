/*
 * Gives every connection event of ConnectCallBack.ICallBack an empty body, so a subclass overrides
 * just the events it needs and registers through BleSdkWrapper.registerConnectCallBack.
 */
package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

/**
 * No-op connection callback; subclasses override the events they need.
 */
public class BaseConnCallBack implements ConnectCallBack.ICallBack {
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
    }

    @Override
    public void onConnectFailed() {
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
    }
}
