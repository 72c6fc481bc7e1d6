/*
 * Prepares the protocol layer for BLE traffic. initialize first configures ProtocolHandler and
 * gives it the app's files directory, then calls its init, then reports whether Bluetooth is
 * enabled as 1 or 0. Last, it registers a GATT callback that sends characteristic events back into
 * the handler.
 */
package com.vallelia.ble;

import android.content.Context;

import com.vallelia.ble.bluetooth.BluetoothState;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.protocol.handler.ProtocolHandler;

class BleInitializer {

    static void initialize() {
        configureProtocol();
        ProtocolHandler.init();
        syncBluetoothState();
        registerCallbacks();
    }

    private static String getFilesDirPath() {
        Context ctx = CommonUtils.getContext();
        // getFilesDir is Android's per-app internal storage directory, so the path is private to
        // this app.
        return ctx.getFilesDir().getAbsolutePath();
    }

    private static void registerCallbacks() {
        CallBackManager.getInstance().registerGattCallBack(new CharacteristicCallback());
    }

    private static void configureProtocol() {
        ProtocolHandler.configure(true, false, "".getBytes());
        ProtocolHandler.setFilesDir(getFilesDirPath());
    }

    private static void syncBluetoothState() {
        ProtocolHandler.setBluetoothState(BluetoothState.isEnabled() ? 1 : 0);
    }
}
