/*
 * Single public int err_code, 0 until assigned; the class has no methods.
 */
package com.vallelia.ble.protocol.model;

public class DeviceNoticeAppExchangeDataResumeAppReplyData {
    public int err_code;
}
