package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one lap of a swim), handed to the app's ISyncDataListener.
 */
public class HealthSwimmingItem {

    private int distance;
    private int duration;
    private int strokesNumber;
    private int swolf;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStrokesNumber() {
        return strokesNumber;
    }

    public void setStrokesNumber(int strokesNumber) {
        this.strokesNumber = strokesNumber;
    }

    public int getSwolf() {
        return swolf;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }
}
