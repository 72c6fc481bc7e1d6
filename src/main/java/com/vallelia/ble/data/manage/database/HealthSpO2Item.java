package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * A health record synced from the band (one blood-oxygen sample; offset in minutes after the
 * previous one), handed to the app's ISyncDataListener.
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

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getValue() {
        return value;
    }

    public Date getDate() {
        return date;
    }
}
