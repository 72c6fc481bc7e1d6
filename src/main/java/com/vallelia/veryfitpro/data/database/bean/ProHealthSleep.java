/*
 * Holds one night's sleep summary: an end time split into hour and minute; total, light and deep
 * minutes; light, deep and awake counts; and a score. Its key field is sleepDataId rather than id,
 * and ProHealthSleepDao maps it to the _id column. The three counts and the score have setters
 * only.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: one night of sleep. Stored by ProHealthSleepDao.
 */
public class ProHealthSleep extends BaseHealthEntity {

    /**
     * A boxed Long, so it can hold null when no key has been set.
     */
    private Long sleepDataId;
    /**
     * The end hour and minute are two separate ints; ProHealthSleepItem holds the same pair.
     */
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;
    /**
     * Set on its own; nothing here ties it to the sum of lightSleepMinutes and deepSleepMinutes.
     */
    private int totalSleepMinutes;
    private int lightSleepCount;
    private int deepSleepCount;
    private int awakeCount;
    private int lightSleepMinutes;
    private int deepSleepMinutes;
    private int sleepScore;

    public Long getSleepDataId() {
        return sleepDataId;
    }

    public void setSleepDataId(Long sleepDataId) {
        this.sleepDataId = sleepDataId;
    }

    public int getSleepEndedTimeH() {
        return sleepEndedTimeH;
    }

    public void setSleepEndedTimeH(int sleepEndedTimeH) {
        this.sleepEndedTimeH = sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return sleepEndedTimeM;
    }

    public void setSleepEndedTimeM(int sleepEndedTimeM) {
        this.sleepEndedTimeM = sleepEndedTimeM;
    }

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public void setTotalSleepMinutes(int totalSleepMinutes) {
        this.totalSleepMinutes = totalSleepMinutes;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }
}
