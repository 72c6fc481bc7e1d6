package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one heart-rate sample), handed to the app's
 * ISyncDataListener.
 */
public class HealthHeartRateItem extends BaseHealthRecord {

    private int offsetMinute;
    private int heartRaveValue;

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public int getHeartRaveValue() {
        return heartRaveValue;
    }
}
