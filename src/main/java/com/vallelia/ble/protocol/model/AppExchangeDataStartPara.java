/*
 * Public start parameters: day, hour, minute, second, sportType, target type and value, and
 * force_start, whose FORCE_START_INVALID is 0.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataStartPara {
    public static final int FORCE_START_INVALID = 0;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int sportType;
    public int target_type;
    public int target_value;
    public int force_start;
}
