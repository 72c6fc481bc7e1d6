/*
 * Carries step count, active time, calories and distance for one slot, and the DAO adds
 * MAC-address and date columns. Only stepCount has a getter in this class.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: one step slot of a day. Stored by ProHealthSportItemDao.
 */
public class ProHealthSportItem extends BaseHealthEntity {

    private Long id;
    private int stepCount;
    private int activeTime;
    private int calory;
    private int distance;

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public void setCalory(int calory) {
        this.calory = calory;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
