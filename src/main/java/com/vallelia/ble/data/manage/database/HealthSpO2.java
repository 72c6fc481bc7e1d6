package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (daily blood oxygen), handed to the app's
 * ISyncDataListener.
 */
public class HealthSpO2 extends BaseHealthRecord {

    public int startTime;

    public int getStartTime() {
        return startTime;
    }
}
