/*
 * The HeartRateMeasureMode fields plus updateTime and measurementInterval, all public, unchecked,
 * and 0 or false until set.
 */
package com.vallelia.ble.protocol.model;

public class HeartRateMeasureModeV3 {
    public int mode;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public boolean hasTimeRange;
    public int updateTime;
    public int measurementInterval;
}
