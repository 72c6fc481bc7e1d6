/*
 * Holds a single public int errCode, 0 until set, with no methods.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataStopDeviceReplyData {
    public int errCode;
}
