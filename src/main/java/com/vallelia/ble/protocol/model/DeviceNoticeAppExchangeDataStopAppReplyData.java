package com.vallelia.ble.protocol.model;

/**
 * Band protocol model, sent and received as the protocol handler's JSON body.
 */
public class DeviceNoticeAppExchangeDataStopAppReplyData {
    public int err_code;
    public int calories;
    public int duration;
    public int distance;
}
