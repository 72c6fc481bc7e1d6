/*
 * Holds the band MAC address and day fields that health entities inherit, as year, month and day
 * ints plus a Date; ProHealthActivityDao, for one, maps them to MAC_ADDRESS, YEAR, MONTH, DAY and
 * DATE at ordinals 1 to 5.
 */
package com.vallelia.veryfitpro.data.database.bean;

import java.util.Date;

/**
 * The band and day columns the health entities share (BaseEntityDao finds these fields here).
 */
public abstract class BaseHealthEntity {

    private String macAddress;
    /**
     * The split day and the Date are set separately, and nothing here keeps them in agreement.
     */
    private int year;
    private int month;
    private int day;
    private Date date;

    public String getMacAddress() {
        return macAddress;
    }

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

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
