/*
 * Receives health data that the BLE SDK reports during a device sync and passes each kind straight
 * to the matching static converter in BleSdkDataConvertHandler, keeping no state of its own. For
 * the kinds that come as a summary plus a list of items, the summary is converted first and then
 * the items, with the summary and the SDK's isFinish flag passed along where the converter takes
 * them. Test feeds sample data through these same converters, so both paths write data the same
 * way.
 */
package com.vallelia.veryfitpro.data.database.sync;

import com.vallelia.ble.business.sync.ISyncDataListener;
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

/**
 * describe ： sdk同步返回的健康数据
 */
public class SyncListenerDataHelper implements ISyncDataListener {


    /**
     * Converts the sport summary first, then its items; the item converter also receives the
     * summary and the isFinish flag for this batch.
     */
    @Override
    public void onGetSportData(HealthSport healthSport, List<HealthSportItem> dataSportItems, boolean isFinish) {

        BleSdkDataConvertHandler.convertSportData(healthSport);
        BleSdkDataConvertHandler.convertSportItemData(healthSport, dataSportItems, isFinish);
    }

    /**
     * Sleep summary and items go through one combined converter, and this callback carries no
     * isFinish flag.
     */
    @Override
    public void onGetSleepData(HealthSleep healthSleep, List<HealthSleepItem> healthSleepItems) {

        BleSdkDataConvertHandler.convertSleepAndItemData(healthSleep, healthSleepItems);
    }

    /**
     * Follows the same order as sport: the summary is converted first, then the items together
     * with the summary and isFinish.
     */
    @Override
    public void onGetHeartRateData(HealthHeartRate healthHeartRate, List<HealthHeartRateItem> healthHeartRateItems, boolean isFinish) {

        BleSdkDataConvertHandler.convertHeartRateData(healthHeartRate);
        BleSdkDataConvertHandler.convertHeartRateItemData(healthHeartRate, healthHeartRateItems, isFinish);
    }

    /**
     * Uses the same summary-then-items order, with isFinish passed only to the item converter.
     */
    @Override
    public void onGetBloodPressureData(HealthBloodPressed healthBloodPressed, List<HealthBloodPressedItem> healthBloodPressedItems, boolean isFinish) {

        BleSdkDataConvertHandler.convertBloodPressureData(healthBloodPressed);
        BleSdkDataConvertHandler.convertBloodPressureItemData(healthBloodPressed, healthBloodPressedItems, isFinish);
    }

    @Override
    public void onGetActivityData(HealthActivity healthActivity) {

        BleSdkDataConvertHandler.convertActivityData(healthActivity);
    }

    @Override
    public void onGetHealthActivityV3Data(HealthActivityV3 healthActivityV3) {

    }

    @Override
    public void onGetHealthSleepV3Data(HealthSleepV3 healthSleepV3) {

    }

    @Override
    public void onGetHealthSportV3Data(HealthSportV3 healthSportV3) {

    }

    @Override
    public void onGetHealthPressureData(HealthPressure healthPressure, List<HealthPressureItem> healthPressureItemList, boolean isFinish) {

    }

    /**
     * Unlike the other summary-plus-items callbacks, the GPS items are converted on their own,
     * with neither the summary nor isFinish passed.
     */
    @Override
    public void onGetGpsData(HealthGps healthGps, List<HealthGpsItem> healthGpsItems, boolean isFinish) {
        BleSdkDataConvertHandler.convertGpsData(healthGps);
        BleSdkDataConvertHandler.convertGpsItemData(healthGpsItems);
    }

    @Override
    public void onGetHealthSpO2Data(HealthSpO2 healthSpO2, List<HealthSpO2Item> healthSpO2Items, boolean isFinish) {

        BleSdkDataConvertHandler.convertHealthSpO2Data(healthSpO2);
        BleSdkDataConvertHandler.convertHealthSpO2ItemData(healthSpO2,healthSpO2Items,isFinish);
    }

    /**
     * Per-second heart rate arrives as a single object, which is passed on together with isFinish.
     */
    @Override
    public void onGetHealthHeartRateSecondData(HealthHeartRateSecond healthHeartRateSecond, boolean isFinish) {
        BleSdkDataConvertHandler.convertHealthHeartRateSecondData(healthHeartRateSecond,isFinish);
    }

    @Override
    public void onGetHealthSwimmingData(HealthSwimming healthSwimming) {
        BleSdkDataConvertHandler.convertHealthSwimmingData(healthSwimming);
    }
}
