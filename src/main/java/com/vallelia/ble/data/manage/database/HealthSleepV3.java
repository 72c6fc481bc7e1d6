package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (sleep, protocol V3), handed to the app's
 * ISyncDataListener. The app ignores it.
 */
public class HealthSleepV3 {

}
