/*
 * Holds one day's step summary read-only: totals of steps, calories, distance and active time,
 * plus startTime and timeSpace. The day's slots arrive beside it in onGetSportData as a
 * HealthSportItem list, each slot with its own step, active-time, calorie and distance values.
 */
package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (daily steps), handed to the app's ISyncDataListener.
 */
public class HealthSport extends BaseHealthRecord {

    private int totalStepCount;
    private int totalCalory;
    private int totalDistance;
    private int totalActiveTime;
    private int startTime;
    private int timeSpace;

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
}
