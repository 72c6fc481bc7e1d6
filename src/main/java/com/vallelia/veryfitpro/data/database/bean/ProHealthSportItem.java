package com.vallelia.veryfitpro.data.database.bean;

import java.util.Date;

/**
 * Entity: one step slot of a day. Stored by ProHealthSportItemDao.
 */
public class ProHealthSportItem {

    private Long id;
    private String macAddress;
    private int year;
    private int month;
    private int day;
    private Date date;
    private int stepCount;
    private int activeTime;
    private int calory;
    private int distance;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public void setCalory(int calory) {
        this.calory = calory;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
