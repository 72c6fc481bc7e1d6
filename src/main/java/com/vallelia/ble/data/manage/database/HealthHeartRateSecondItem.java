package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one per-second heart-rate sample), handed to the app's
 * ISyncDataListener.
 */
public class HealthHeartRateSecondItem {

    public int offset;
    public int heartRateVal;
}
