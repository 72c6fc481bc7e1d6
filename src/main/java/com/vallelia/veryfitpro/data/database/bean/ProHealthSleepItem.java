package com.vallelia.veryfitpro.data.database.bean;

import java.util.Date;

/**
 * Entity: one sleep phase; sleepEndedTimeH/M tie it to its night. Stored by
 * ProHealthSleepItemDao.
 */
public class ProHealthSleepItem {

    private Long id;
    private String macAddress;
    private int year;
    private int month;
    private int day;
    private Date date;
    private boolean isUploaded;
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;
    private int offsetMinute;
    private int sleepStatus;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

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

    public void setDate(Date date) {
        this.date = date;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public void setSleepEndedTimeH(int sleepEndedTimeH) {
        this.sleepEndedTimeH = sleepEndedTimeH;
    }

    public void setSleepEndedTimeM(int sleepEndedTimeM) {
        this.sleepEndedTimeM = sleepEndedTimeM;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }
}
