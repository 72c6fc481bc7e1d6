/*
 * Mutable bean for a start time split into year through second, an interval, and a combined date
 * as a long. Every field has a plain getter and setter with no range check. Nothing in this class
 * derives the date from the split fields or the reverse.
 */
package com.vallelia.ble.gps.database;

/**
 * A health record synced from the band (the head of a GPS track; date in ms), handed to the app's
 * ISyncDataListener.
 */
public class HealthGps {

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * Taken as given; zero or negative values are not rejected here.
     */
    private int data_interval;
    /**
     * Set on its own; a caller changing year through second must also update this value, since the
     * class never recomputes it.
     */
    private long date;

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

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getData_interval() {
        return data_interval;
    }

    public void setData_interval(int data_interval) {
        this.data_interval = data_interval;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
