package com.vallelia.veryfitpro.data.database.bean;

import java.util.Date;

/**
 * Entity: daily blood-pressure summary. Stored by ProHealthBloodPressedDao.
 */
public class ProHealthBloodPressed {

    private Long id;
    private String macAddress;
    private int year;
    private int month;
    private int day;
    private Date date;
    private int max_bp;
    private int minute_offset;
    private int sleep_avg_bp;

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

    public void setMax_bp(int max_bp) {
        this.max_bp = max_bp;
    }

    public void setMinute_offset(int minute_offset) {
        this.minute_offset = minute_offset;
    }

    public void setSleep_avg_bp(int sleep_avg_bp) {
        this.sleep_avg_bp = sleep_avg_bp;
    }
}
