/*
 * Holds one day's heart-rate summary read-only, with the day and date from BaseHealthRecord. It
 * carries a start time, a silent heart value, and for five named levels both a threshold and the
 * minutes spent there, plus range1 to range5. The day's samples are not in this record;
 * onGetHeartRateData passes them beside it as a list of HealthHeartRateItem.
 */
package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (daily heart rate), handed to the app's ISyncDataListener.
 */
public class HealthHeartRate extends BaseHealthRecord {

    private int startTime;
    private int silentHeart;
    private int warmUpThreshold;
    /**
     * Thresholds and minutes pair by name: burn_fat_threshold goes with burn_fat_mins, and
     * likewise for warm-up, aerobic, anaerobic and limit.
     */
    private int burn_fat_threshold;
    private int aerobic_threshold;
    private int anaerobicThreshold;
    private int limit_threshold;
    private int warmUpMins;
    private int burn_fat_mins;
    private int aerobic_mins;
    private int anaerobicMins;
    private int limit_mins;
    /**
     * These five range values have no link in this class to the five levels above.
     */
    private int range1;
    private int range2;
    private int range3;
    private int range4;
    private int range5;

    public int getStartTime() {
        return startTime;
    }

    public int getSilentHeart() {
        return silentHeart;
    }

    public int getWarmUpThreshold() {
        return warmUpThreshold;
    }

    public int getBurn_fat_threshold() {
        return burn_fat_threshold;
    }

    public int getAerobic_threshold() {
        return aerobic_threshold;
    }

    public int getAnaerobicThreshold() {
        return anaerobicThreshold;
    }

    public int getLimit_threshold() {
        return limit_threshold;
    }

    public int getWarmUpMins() {
        return warmUpMins;
    }

    public int getBurn_fat_mins() {
        return burn_fat_mins;
    }

    public int getAerobic_mins() {
        return aerobic_mins;
    }

    public int getAnaerobicMins() {
        return anaerobicMins;
    }

    public int getLimit_mins() {
        return limit_mins;
    }

    public int getRange1() {
        return range1;
    }

    public int getRange2() {
        return range2;
    }

    public int getRange3() {
        return range3;
    }

    public int getRange4() {
        return range4;
    }

    public int getRange5() {
        return range5;
    }
}
