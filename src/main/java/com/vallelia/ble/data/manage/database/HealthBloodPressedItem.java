package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * A health record synced from the band (one blood-pressure measurement; offset in minutes after
 * the previous one), handed to the app's ISyncDataListener.
 */
public class HealthBloodPressedItem {

    private int year;
    private int month;
    private int day;
    private int offset;
    private int dias_blood;
    private int sys_blood;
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

    public int getOffset() {
        return offset;
    }

    public int getDias_blood() {
        return dias_blood;
    }

    public int getSys_blood() {
        return sys_blood;
    }

    public Date getDate() {
        return date;
    }
}
