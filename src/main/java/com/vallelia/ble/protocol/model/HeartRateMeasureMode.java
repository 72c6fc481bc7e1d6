package com.vallelia.ble.protocol.model;

/**
 * Band protocol model, sent and received as the protocol handler's JSON body.
 */
public class HeartRateMeasureMode {
    public int mode;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public boolean hasTimeRange;
}
