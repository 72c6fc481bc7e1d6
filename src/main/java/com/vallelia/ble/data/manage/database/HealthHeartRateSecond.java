package com.vallelia.ble.data.manage.database;

import java.util.Date;
import java.util.List;

/**
 * A health record synced from the band (per-second heart rate of a day), handed to the app's
 * ISyncDataListener.
 */
public class HealthHeartRateSecond {

    private int year;
    private int month;
    private int day;
    private int startTime;
    private int silentHR;
    private List<HealthHeartRateSecondItem> items;
    private List<HealthHeartRateSecondInterval> hrInterval;
    private Date date;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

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

    public Date getDate() {
        return date;
    }
}
