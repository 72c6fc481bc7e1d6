/*
 * Public ints err_code, calories, duration and distance, each 0 until assigned.
 */
package com.vallelia.ble.protocol.model;

public class DeviceNoticeAppExchangeDataStopAppReplyData {
    public int err_code;
    public int calories;
    public int duration;
    public int distance;
}
