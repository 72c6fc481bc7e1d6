package com.vallelia.ble.protocol.model;

/**
 * Band protocol model, sent and received as the protocol handler's JSON body.
 */
public class Goal {
    /** Daily goals: steps, sleep in minutes, calories in kcal. */
    public int step;
    public int sleepMinutes;
    public int calorie;
}
