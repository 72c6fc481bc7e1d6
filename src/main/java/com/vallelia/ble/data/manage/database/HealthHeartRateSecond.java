package com.vallelia.ble.data.manage.database;

import java.util.List;

/**
 * A health record synced from the band (per-second heart rate of a day), handed to the app's
 * ISyncDataListener.
 */
public class HealthHeartRateSecond extends BaseHealthRecord {

    private int startTime;
    private int silentHR;
    private List<HealthHeartRateSecondItem> items;
    private List<HealthHeartRateSecondInterval> hrInterval;

    public int getStartTime() {
        return startTime;
    }

    public int getSilentHR() {
        return silentHR;
    }

    public List<HealthHeartRateSecondItem> getItems() {
        return items;
    }

    public List<HealthHeartRateSecondInterval> getHrInterval() {
        return hrInterval;
    }
}
