package com.vallelia.ble.gps.model;

import java.util.List;

/**
 * A GPS track as the band replies it: start time (two-digit or full year), the seconds between
 * points, and each point as "lon,lat" in degree-minute text ("13655.4067E,3454.5411N").
 */
public class GpsDataReply {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int data_interval;
    public long date;
    public List<String> items;
}
