package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * A health record synced from the band (daily blood oxygen), handed to the app's
 * ISyncDataListener.
 */
public class HealthSpO2 {

    private int year;
    private int month;
    private int day;
    public int startTime;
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

    public int getStartTime() {
        return startTime;
    }

    public Date getDate() {
        return date;
    }
}
