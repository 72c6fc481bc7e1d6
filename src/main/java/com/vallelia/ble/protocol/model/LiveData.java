/*
 * Public int totals of step, calories, distances, active time, plus heartRate.
 */
package com.vallelia.ble.protocol.model;

public class LiveData {
    public int totalStep;
    public int totalCalories;
    public int totalDistances;
    public int totalActiveTime;
    public int heartRate;
}
