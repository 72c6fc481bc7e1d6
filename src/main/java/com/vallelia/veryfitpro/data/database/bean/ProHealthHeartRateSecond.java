/*
 * Holds one day of per-second heart-rate data: a device address, year, month and day, a Date, a
 * start time, a silentHR value, and two lists of samples and intervals. Unlike most entities here,
 * it extends no base class and declares the day fields itself. Those fields are public and also
 * have getters and setters.
 */
package com.vallelia.veryfitpro.data.database.bean;

import java.util.Date;
import java.util.List;

/**
 * Entity: per-second heart rate of a day; items and intervals kept as JSON. Stored by
 * ProHealthHeartRateSecondDao.
 */
public class ProHealthHeartRateSecond {

    private Long id;
    private String macAddress;
    /**
     * Public, so code can write it directly without going through setYear.
     */
    public int year;
    public int month;
    public int day;
    private Date date;
    private int startTime;
    private int silentHR;
    /**
     * The setter stores the caller's list by reference without copying, so later changes to that
     * list show up in this entity.
     */
    private List<ProHealthHeartRateSecondItem> items;
    /**
     * Stored by reference in the same way as items.
     */
    private List<ProHealthHeartRateSecond_Interval> hr_interval;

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

    public void setDate(Date date) {
        this.date = date;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setSilentHR(int silentHR) {
        this.silentHR = silentHR;
    }

    public List<ProHealthHeartRateSecondItem> getItems() {
        return items;
    }

    public void setItems(List<ProHealthHeartRateSecondItem> items) {
        this.items = items;
    }

    public List<ProHealthHeartRateSecond_Interval> getHr_interval() {
        return hr_interval;
    }

    public void setHr_interval(List<ProHealthHeartRateSecond_Interval> hr_interval) {
        this.hr_interval = hr_interval;
    }
}
