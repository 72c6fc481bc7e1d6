package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * A health record synced from the band (one blood-oxygen sample; offset in minutes after the previous one), handed to the app's ISyncDataListener.
 */
public class HealthSpO2Item {

    private int year;
    private int month;
    private int day;
    public int offset;
    private int value;
    private Date date;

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

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
