package com.vallelia.veryfitpro.data.database.bean;

import java.util.Date;

/**
 * Entity: one GPS point of a run recorded by the app; startDate = the run's date in ms. Stored by
 * ProAppGpsTraceDao.
 */
public class ProAppGpsTrace {

    private Long id;
    private long startDate;
    private double latitude;
    private double longitude;
    private String createTimeString;

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }
}
