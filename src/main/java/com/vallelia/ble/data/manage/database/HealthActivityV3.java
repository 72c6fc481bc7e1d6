package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (workout, protocol V3), handed to the app's
 * ISyncDataListener. The app ignores it.
 */
public class HealthActivityV3 {

}
