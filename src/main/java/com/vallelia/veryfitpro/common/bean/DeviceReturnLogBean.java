package com.vallelia.veryfitpro.common.bean;

/**
 * The band's heat log as JSON: the time it was written and its error bits.
 */
public class DeviceReturnLogBean {
    private int err_flag;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public int getErr_flag() {
        return err_flag;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
