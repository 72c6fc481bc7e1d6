package com.vallelia.ble.protocol.model;

/**
 * Band protocol model, sent and received as the protocol handler's JSON body.
 */
public class SPO2Param {
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int onOff;
}
