package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (daily blood pressure), handed to the app's
 * ISyncDataListener.
 */
public class HealthBloodPressed extends BaseHealthRecord {

    private int max_bp;
    private int minute_offset;
    private int sleep_avg_bp;

    public int getMax_bp() {
        return max_bp;
    }

    public int getMinute_offset() {
        return minute_offset;
    }

    public int getSleep_avg_bp() {
        return sleep_avg_bp;
    }
}
