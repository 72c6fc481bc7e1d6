/*
 * Public ints day, hour, minute, second, status, duration, calories and distance, all unchecked.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataIngPara {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int status;
    public int duration;
    public int calories;
    public int distance;
}
