package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one sleep phase), handed to the app's ISyncDataListener.
 */
public class HealthSleepItem {

    private int year;
    private int month;
    private int day;
    private int offsetMinute;
    private int sleepStatus;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }
}
