/*
 * Holds the log tag shared by connection-related logging.
 */
package com.vallelia.ble.bluetooth.connect;

public class ConnectLog {
    public static final String TAG = "BLE_CONNECT";
}
