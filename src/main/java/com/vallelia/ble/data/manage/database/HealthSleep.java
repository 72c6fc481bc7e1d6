/*
 * Holds one night's sleep summary read-only, with the day and date from BaseHealthRecord: end
 * time, total, light and deep minutes, counts of light, deep and awake, and a score. Its phases
 * come beside it as a HealthSleepItem list in onGetSleepData.
 */
package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one night's sleep), handed to the app's
 * ISyncDataListener.
 */
public class HealthSleep extends BaseHealthRecord {

    /**
     * The end time is split into hour and minute, e.g. 7 and 30 for 07:30, with no separate date
     * of its own.
     */
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;
    private int totalSleepMinutes;
    private int lightSleepCount;
    private int deepSleepCount;
    private int awakeCount;
    private int lightSleepMinutes;
    private int deepSleepMinutes;
    private int sleepScore;

    public int getSleepEndedTimeH() {
        return sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return sleepEndedTimeM;
    }

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public int getSleepScore() {
        return sleepScore;
    }
}
