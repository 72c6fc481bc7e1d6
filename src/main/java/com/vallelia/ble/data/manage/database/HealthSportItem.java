package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one step slot of a day), handed to the app's
 * ISyncDataListener.
 */
public class HealthSportItem extends BaseHealthRecord {

    private int stepCount;
    private int activeTime;
    private int calory;
    private int distance;

    public int getStepCount() {
        return stepCount;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public int getCalory() {
        return calory;
    }

    public int getDistance() {
        return distance;
    }
}
