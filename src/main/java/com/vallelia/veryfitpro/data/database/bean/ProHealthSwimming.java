/*
 * Describes one swim: a time of day split into hour, minute and second, its totals (calories,
 * distance, duration, trips, average SWOLF, strokes), its posture and pool values, and the list of
 * laps. ProHealthSwimmingDao stores every field, items included, in one PRO_HEALTH_SWIMMING row,
 * together with MAC-address and date columns this class does not declare.
 */
package com.vallelia.veryfitpro.data.database.bean;

import java.util.List;

/**
 * Entity: one swim; laps kept as JSON. Stored by ProHealthSwimmingDao.
 */
public class ProHealthSwimming extends BaseHealthEntity {

    private Long id;
    private int hour;
    private int minute;
    private int second;
    /**
     * type, swimmingPosture, poolDistance and confirmDistance are kept as raw ints, and this class
     * gives them no range.
     */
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
     * The laps travel with the swim rather than in a table of their own, because the DAO maps this
     * list to the single ITEMS column. It is null until set and is written as a whole.
     */
    private List<ProHealthSwimmingDetail> items;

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

    public void setType(int type) {
        this.type = type;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTrips(int trips) {
        this.trips = trips;
    }

    public void setAverageSWOLF(int averageSWOLF) {
        this.averageSWOLF = averageSWOLF;
    }

    public void setTotalStrokesNumber(int totalStrokesNumber) {
        this.totalStrokesNumber = totalStrokesNumber;
    }

    public void setSwimmingPosture(int swimmingPosture) {
        this.swimmingPosture = swimmingPosture;
    }

    public void setPoolDistance(int poolDistance) {
        this.poolDistance = poolDistance;
    }

    public void setConfirmDistance(int confirmDistance) {
        this.confirmDistance = confirmDistance;
    }

    public List<ProHealthSwimmingDetail> getItems() {
        return items;
    }

    public void setItems(List<ProHealthSwimmingDetail> items) {
        this.items = items;
    }
}
