/*
 * Holds a single public int err_code, 0 until set, and no methods.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataPauseDeviceReplyData {
    public int err_code;
}
