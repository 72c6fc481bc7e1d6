/*
 * Holds the header of one GPS track: the device address, the start split into year, month, day,
 * hour, minute and second, the same moment as one long value, and a data interval. Unlike most
 * entities here, it extends no base class and declares its own device and calendar fields.
 * ProHealthGpsDao maps all ten fields.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: the head of a GPS track recorded by the band; date in ms. Stored by ProHealthGpsDao.
 */
public class ProHealthGps {

    private Long id;
    private String macAddress;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * A primitive long, not a Date, which matches the long.class type of the DATE column in
     * ProHealthGpsDao.
     */
    private long date;
    /**
     * Has only a setter here; the value is stored in DATA_INTERVAL.
     */
    private int data_interval;

    public String getMacAddress() {
        return macAddress;
    }

    public long getDate() {
        return date;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setData_interval(int data_interval) {
        this.data_interval = data_interval;
    }
}
