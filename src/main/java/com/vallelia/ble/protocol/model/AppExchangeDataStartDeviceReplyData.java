/*
 * Holds a single public int ret_code, 0 until set, and no methods.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataStartDeviceReplyData {
    public int ret_code;
}
