package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one stress sample), handed to the app's
 * ISyncDataListener. The app ignores it.
 */
public class HealthPressureItem {

}
