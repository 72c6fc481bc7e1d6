package com.vallelia.ble.protocol.model;

public class Goal {
    /** Daily goals: steps, sleep in minutes, calories in kcal. */
    public int step;
    public int sleepMinutes;
    public int calorie;
}
