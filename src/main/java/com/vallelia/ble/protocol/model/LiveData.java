package com.vallelia.ble.protocol.model;

/**
 * Band protocol model, sent and received as the protocol handler's JSON body.
 */
public class LiveData {
    public int totalStep;
    public int totalCalories;
    public int totalDistances;
    public int totalActiveTime;
    public int heartRate;
}
