package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (daily stress), handed to the app's ISyncDataListener. The
 * app ignores it.
 */
public class HealthPressure {

}
