/*
 * Holds one swim read-only, with the day and date from BaseHealthRecord. It gives the start time
 * of day, type, calories, distance, duration, trips, average SWOLF, stroke total, posture, pool
 * distance and confirmDistance. Unlike most synced records, its laps live inside it, in items.
 */
package com.vallelia.ble.data.manage.database;

import java.util.List;

/**
 * A health record synced from the band (one swim), handed to the app's ISyncDataListener.
 */
public class HealthSwimming extends BaseHealthRecord {

    /**
     * Time of day the swim began, split over three fields.
     */
    private int hour;
    private int minute;
    private int second;
    private int type;
    private int calories;
    private int distance;
    private int duration;
    private int trips;
    private int averageSWOLF;
    private int totalStrokesNumber;
    private int swimmingPosture;
    private int poolDistance;
    private int confirmDistance;
    /**
     * Held here because onGetHealthSwimmingData passes only the record and no separate list; each
     * HealthSwimmingItem has a distance, duration, stroke count and SWOLF.
     */
    private List<HealthSwimmingItem> items;

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public int getType() {
        return type;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getTrips() {
        return trips;
    }

    public int getAverageSWOLF() {
        return averageSWOLF;
    }

    public int getTotalStrokesNumber() {
        return totalStrokesNumber;
    }

    public int getSwimmingPosture() {
        return swimmingPosture;
    }

    public int getPoolDistance() {
        return poolDistance;
    }

    public int getConfirmDistance() {
        return confirmDistance;
    }

    public List<HealthSwimmingItem> getItems() {
        return items;
    }
}
