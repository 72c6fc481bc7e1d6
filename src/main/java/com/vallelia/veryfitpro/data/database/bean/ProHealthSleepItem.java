/*
 * Holds one sleep phase: an uploaded flag, the end hour and minute shared with its night, a minute
 * offset and a status code. Only the status has a getter.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: one sleep phase; sleepEndedTimeH/M tie it to its night. Stored by
 * ProHealthSleepItemDao.
 */
public class ProHealthSleepItem extends BaseHealthEntity {

    private Long id;
    /**
     * The setter is setIsUploaded and the DAO property is isUploaded, so the is prefix is part of
     * the field name.
     */
    private boolean isUploaded;
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;
    private int offsetMinute;
    private int sleepStatus;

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
