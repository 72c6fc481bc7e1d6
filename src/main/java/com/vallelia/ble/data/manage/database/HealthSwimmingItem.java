package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one lap of a swim), handed to the app's
 * ISyncDataListener.
 */
public class HealthSwimmingItem {

    private int distance;
    private int duration;
    private int strokesNumber;
    private int swolf;
}
