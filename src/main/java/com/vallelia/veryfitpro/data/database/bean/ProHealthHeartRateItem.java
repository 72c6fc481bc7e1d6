package com.vallelia.veryfitpro.data.database.bean;

import java.util.Date;

/**
 * Entity: one heart-rate sample of a day. Stored by ProHealthHeartRateItemDao.
 */
public class ProHealthHeartRateItem {

    private Long id;
    private String macAddress;
    private int year;
    private int month;
    private int day;
    private Date date;
    private int offsetMinute;
    private int heartRaveValue;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getHeartRaveValue() {
        return heartRaveValue;
    }

    public void setHeartRaveValue(int heartRaveValue) {
        this.heartRaveValue = heartRaveValue;
    }
}
