package com.vallelia.veryfitpro.common.ble;

import com.vallelia.veryfitpro.data.database.sync.SyncListenerDataHelper;

/**
 * The ISyncDataListener a sync hands the band's health records to: they go through
 * SyncListenerDataHelper's converters into the database.
 */
public class SyncDataListenerWrapper extends SyncListenerDataHelper {
}
