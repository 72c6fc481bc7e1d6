package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * The day and date a health record synced from the band carries.
 */
public abstract class BaseHealthRecord {

    private int year;
    private int month;
    private int day;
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

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
