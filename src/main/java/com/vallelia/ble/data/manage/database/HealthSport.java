package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * A health record synced from the band (daily steps), handed to the app's ISyncDataListener.
 */
public class HealthSport {

    private int year;
    private int month;
    private int day;
    private int totalStepCount;
    private int totalCalory;
    private int totalDistance;
    private int totalActiveTime;
    private int startTime;
    private int timeSpace;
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

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public int getTotalCalory() {
        return totalCalory;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getTimeSpace() {
        return timeSpace;
    }

    public Date getDate() {
        return date;
    }
}
