/*
 * Holds a single public int err_code, 0 until set, with no methods.
 */
package com.vallelia.ble.protocol.model;

public class DeviceNoticeAppExchangeDataPauseAppReplyData {
    public int err_code;
}
