package com.vallelia.ble.data.manage.database;

import java.util.Date;
import java.util.List;

/**
 * A health record synced from the band (per-second heart rate of a day), handed to the app's ISyncDataListener.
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

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getSilentHR() {
        return silentHR;
    }

    public void setSilentHR(int silentHR) {
        this.silentHR = silentHR;
    }

    public List<HealthHeartRateSecondItem> getItems() {
        return items;
    }

    public void setItems(List<HealthHeartRateSecondItem> items) {
        this.items = items;
    }

    public List<HealthHeartRateSecondInterval> getHrInterval() {
        return hrInterval;
    }

    public void setHrInterval(List<HealthHeartRateSecondInterval> hrInterval) {
        this.hrInterval = hrInterval;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
