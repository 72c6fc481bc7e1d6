/*
 * Holds a single public int err_code, 0 until assigned; no methods at all.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataResumeDeviceReplyData {
    public int err_code;
}
