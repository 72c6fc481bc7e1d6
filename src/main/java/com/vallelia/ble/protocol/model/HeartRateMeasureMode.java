/*
 * Public mode int, start and end hour and minute, and a hasTimeRange flag.
 */
package com.vallelia.ble.protocol.model;

public class HeartRateMeasureMode {
    public int mode;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public boolean hasTimeRange;
}
