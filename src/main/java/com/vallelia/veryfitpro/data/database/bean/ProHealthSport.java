/*
 * Holds one band's totals for a day (steps, calories, distance and active time) with startTime and
 * timeSpace. ProHealthSportDao stores it together with MAC-address and date columns that this
 * class does not declare.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: daily step totals of one band. Stored by ProHealthSportDao.
 */
public class ProHealthSport extends BaseHealthEntity {

    /**
     * Key mapped to the _id column; it is a Long, so it can be null.
     */
    private Long id;
    private int totalStepCount;
    private int totalCalory;
    private int totalDistance;
    private int totalActiveTime;
    /**
     * Only settable here, since this class declares no getter for startTime.
     */
    private int startTime;
    private int timeSpace;

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public void setTotalStepCount(int totalStepCount) {
        this.totalStepCount = totalStepCount;
    }

    public int getTotalCalory() {
        return totalCalory;
    }

    public void setTotalCalory(int totalCalory) {
        this.totalCalory = totalCalory;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTimeSpace() {
        return timeSpace;
    }

    public void setTimeSpace(int timeSpace) {
        this.timeSpace = timeSpace;
    }
}
