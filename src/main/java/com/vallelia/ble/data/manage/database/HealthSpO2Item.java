package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one blood-oxygen sample; offset in minutes after the
 * previous one), handed to the app's ISyncDataListener.
 */
public class HealthSpO2Item extends BaseHealthRecord {

    public int offset;
    private int value;

    public int getValue() {
        return value;
    }
}
