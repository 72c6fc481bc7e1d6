package com.vallelia.ble.protocol.model;

/**
 * Band protocol model, sent and received as the protocol handler's JSON body.
 */
public class DeviceChangedPara {
    public int dataType;
}
