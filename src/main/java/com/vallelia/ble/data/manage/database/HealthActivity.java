/*
 * Holds one workout record read-only: each field is private with only a getter, and the day and
 * date come from BaseHealthRecord. It gives the start time of day as hour, minute and second, the
 * workout type and totals, and the average and maximum heart rate. It also holds the minutes in
 * five named heart-rate bands and the heart-rate samples as JSON text.
 */
package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one workout), handed to the app's ISyncDataListener.
 */
public class HealthActivity extends BaseHealthRecord {

    private int hour;
    private int minute;
    private int second;
    private int hr_data_interval_minute;
    private int type;
    private int step;
    private int durations;
    private int calories;
    private int distance;
    private int avg_hr_value;
    private int max_hr_value;
    /**
     * The five band minutes below have no total field, so a sum such as 5+10+20+8+2 = 45 must be
     * worked out by the caller.
     */
    private int warmUpMins;
    private int burn_fat_mins;
    private int aerobic_mins;
    private int anaerobicMins;
    private int limit_mins;
    /**
     * Kept as text; nothing in this class parses it or checks it against hr_data_interval_minute.
     */
    private String hr_data_vlaue_json;

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public int getHr_data_interval_minute() {
        return hr_data_interval_minute;
    }

    public int getType() {
        return type;
    }

    public int getStep() {
        return step;
    }

    public int getDurations() {
        return durations;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getAvg_hr_value() {
        return avg_hr_value;
    }

    public int getMax_hr_value() {
        return max_hr_value;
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

    public String getHr_data_vlaue_json() {
        return hr_data_vlaue_json;
    }
}
