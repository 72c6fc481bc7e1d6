/*
 * Holds one day's heart-rate summary: a start time, a silentHeart value, five threshold values,
 * five minute counts and five range values. Only startTime and silentHeart have getters; every
 * other field has just a setter. The fields appear in the same order as columns 6 to 22 of
 * ProHealthHeartRateDao.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: daily heart-rate summary and zones. Stored by ProHealthHeartRateDao.
 */
public class ProHealthHeartRate extends BaseHealthEntity {

    private Long id;
    private int startTime;
    private int silentHeart;
    /**
     * The five thresholds, from warmUp to limit, run in the same order as the five minute fields
     * below.
     */
    private int warmUpThreshold;
    /**
     * Mixed camelCase and underscore names are used as-is as Property names in the DAO, so
     * renaming a field here means changing the matching Property name as well.
     */
    private int burn_fat_threshold;
    private int aerobic_threshold;
    private int anaerobicThreshold;
    private int limit_threshold;
    /**
     * Each minute count pairs with the threshold at the same position; for example, warmUpMins
     * goes with warmUpThreshold.
     */
    private int warmUpMins;
    private int burn_fat_mins;
    private int aerobic_mins;
    private int anaerobicMins;
    private int limit_mins;
    /**
     * range1 to range5 are five separate int fields and columns, not a list.
     */
    private int range1;
    private int range2;
    private int range3;
    private int range4;
    private int range5;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getSilentHeart() {
        return silentHeart;
    }

    public void setSilentHeart(int silentHeart) {
        this.silentHeart = silentHeart;
    }

    public void setWarmUpThreshold(int warmUpThreshold) {
        this.warmUpThreshold = warmUpThreshold;
    }

    public void setBurn_fat_threshold(int burn_fat_threshold) {
        this.burn_fat_threshold = burn_fat_threshold;
    }

    public void setAerobic_threshold(int aerobic_threshold) {
        this.aerobic_threshold = aerobic_threshold;
    }

    public void setAnaerobicThreshold(int anaerobicThreshold) {
        this.anaerobicThreshold = anaerobicThreshold;
    }

    public void setLimit_threshold(int limit_threshold) {
        this.limit_threshold = limit_threshold;
    }

    public void setWarmUpMins(int warmUpMins) {
        this.warmUpMins = warmUpMins;
    }

    public void setBurn_fat_mins(int burn_fat_mins) {
        this.burn_fat_mins = burn_fat_mins;
    }

    public void setAerobic_mins(int aerobic_mins) {
        this.aerobic_mins = aerobic_mins;
    }

    public void setAnaerobicMins(int anaerobicMins) {
        this.anaerobicMins = anaerobicMins;
    }

    public void setLimit_mins(int limit_mins) {
        this.limit_mins = limit_mins;
    }

    public void setRange1(int range1) {
        this.range1 = range1;
    }

    public void setRange2(int range2) {
        this.range2 = range2;
    }

    public void setRange3(int range3) {
        this.range3 = range3;
    }

    public void setRange4(int range4) {
        this.range4 = range4;
    }

    public void setRange5(int range5) {
        this.range5 = range5;
    }
}
