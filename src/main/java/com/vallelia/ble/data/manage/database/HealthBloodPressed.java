package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * A health record synced from the band (daily blood pressure), handed to the app's
 * ISyncDataListener.
 */
public class HealthBloodPressed {

    private int year;
    private int month;
    private int day;
    private int max_bp;
    private int minute_offset;
    private int sleep_avg_bp;
    private Date date;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getMax_bp() {
        return max_bp;
    }

    public int getMinute_offset() {
        return minute_offset;
    }

    public int getSleep_avg_bp() {
        return sleep_avg_bp;
    }

    public Date getDate() {
        return date;
    }
}
