/*
 * Receives the health records of a sync, with one callback per record kind; an instance is handed
 * over in SyncPara.iSyncDataListener. Six kinds arrive as a summary record plus a list of item
 * records and an isFinish flag. Sleep comes as a summary plus its phases but without the flag.
 * Per-second heart rate carries its samples inside the record. Workouts, swims and the V3 kinds
 * come as a single record.
 */
package com.vallelia.ble.business.sync;

import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthActivityV3;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecond;
import com.vallelia.ble.data.manage.database.HealthPressure;
import com.vallelia.ble.data.manage.database.HealthPressureItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSleepV3;
import com.vallelia.ble.data.manage.database.HealthSpO2;
import com.vallelia.ble.data.manage.database.HealthSpO2Item;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.data.manage.database.HealthSportV3;
import com.vallelia.ble.data.manage.database.HealthSwimming;
import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsItem;
import java.util.List;

public interface ISyncDataListener {
    void onGetSportData(HealthSport data, List<HealthSportItem> items, boolean isFinish);

    void onGetHeartRateData(HealthHeartRate data, List<HealthHeartRateItem> items, boolean isFinish);

    void onGetBloodPressureData(HealthBloodPressed data, List<HealthBloodPressedItem> items, boolean isFinish);

    void onGetHealthPressureData(HealthPressure data, List<HealthPressureItem> items, boolean isFinish);

    void onGetHealthSpO2Data(HealthSpO2 data, List<HealthSpO2Item> items, boolean isFinish);

    void onGetGpsData(HealthGps data, List<HealthGpsItem> items, boolean isFinish);

    /**
     * No isFinish here, unlike the other list callbacks, and HealthSleepItem holds its own year,
     * month and day instead of extending BaseHealthRecord.
     */
    void onGetSleepData(HealthSleep data, List<HealthSleepItem> items);

    /**
     * No item list parameter: the samples and the measuring spans are read from data.getItems()
     * and data.getHrInterval().
     */
    void onGetHealthHeartRateSecondData(HealthHeartRateSecond data, boolean isFinish);

    void onGetActivityData(HealthActivity data);

    void onGetHealthActivityV3Data(HealthActivityV3 data);

    void onGetHealthSleepV3Data(HealthSleepV3 data);

    void onGetHealthSportV3Data(HealthSportV3 data);

    void onGetHealthSwimmingData(HealthSwimming data);
}
