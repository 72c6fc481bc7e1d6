package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (steps, protocol V3), handed to the app's
 * ISyncDataListener. The app ignores it.
 */
public class HealthSportV3 {

}
