/*
 * Stores one workout row. Besides the inherited band and day fields, it holds a time of day,
 * totals such as steps, duration, calories and distance, the average and maximum heart rate, five
 * minute counts from warm-up to limit, and a JSON string of heart-rate values.
 * ProHealthActivityDao maps each field to a column in the order declared here.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: one workout; dataFrom 1 = app run, 2 = band. Stored by ProHealthActivityDao.
 */
public class ProHealthActivity extends BaseHealthEntity {

    /**
     * Primary key, mapped to column _id; a boxed Long, so it can be null, unlike the int fields,
     * which default to 0.
     */
    private Long activityId;
    /**
     * Time of day beside the inherited year, month and day; all are stored as given, with no range
     * check.
     */
    private int hour;
    private int minute;
    private int second;
    /**
     * Has a setter but no getter in this class, as does hr_data_vlaue_json.
     */
    private int hr_data_interval_minute;
    private int type;
    private int step;
    private int durations;
    private int calories;
    private int distance;
    private int avg_hr_value;
    private int max_hr_value;
    /**
     * The five zone counters mix camelCase and snake_case names. ProHealthActivityDao.Properties
     * repeats each name verbatim as a string and names its column after it, e.g. burn_fat_mins as
     * BURN_FAT_MINS and warmUpMins as WARM_UP_MINS, so a rename here needs a matching change
     * there.
     */
    private int warmUpMins;
    private int burn_fat_mins;
    private int aerobic_mins;
    private int anaerobicMins;
    private int limit_mins;
    /**
     * Heart-rate samples packed into one JSON string and stored in column HR_DATA_VLAUE_JSON;
     * nothing in this class parses it.
     */
    private String hr_data_vlaue_json;
    /**
     * Any int is accepted; values other than 1 and 2 pass through unchecked.
     */
    private int dataFrom;

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setHr_data_interval_minute(int hr_data_interval_minute) {
        this.hr_data_interval_minute = hr_data_interval_minute;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDurations() {
        return durations;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAvg_hr_value() {
        return avg_hr_value;
    }

    public void setAvg_hr_value(int avg_hr_value) {
        this.avg_hr_value = avg_hr_value;
    }

    public int getMax_hr_value() {
        return max_hr_value;
    }

    public void setMax_hr_value(int max_hr_value) {
        this.max_hr_value = max_hr_value;
    }

    public int getWarmUpMins() {
        return warmUpMins;
    }

    public void setWarmUpMins(int warmUpMins) {
        this.warmUpMins = warmUpMins;
    }

    public int getBurn_fat_mins() {
        return burn_fat_mins;
    }

    public void setBurn_fat_mins(int burn_fat_mins) {
        this.burn_fat_mins = burn_fat_mins;
    }

    public int getAerobic_mins() {
        return aerobic_mins;
    }

    public void setAerobic_mins(int aerobic_mins) {
        this.aerobic_mins = aerobic_mins;
    }

    public int getAnaerobicMins() {
        return anaerobicMins;
    }

    public void setAnaerobicMins(int anaerobicMins) {
        this.anaerobicMins = anaerobicMins;
    }

    public int getLimit_mins() {
        return limit_mins;
    }

    public void setLimit_mins(int limit_mins) {
        this.limit_mins = limit_mins;
    }

    public void setHr_data_vlaue_json(String hr_data_vlaue_json) {
        this.hr_data_vlaue_json = hr_data_vlaue_json;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }
}
