package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one measuring span of the per-second heart rate, in
 * minutes of the day), handed to the app's ISyncDataListener.
 */
public class HealthHeartRateSecondInterval {

    private int startTime;
    private int endTime;
}
