package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: one GPS point of a run recorded by the app; startDate = the run's date in ms. Stored by ProAppGpsTraceDao.
 */
public class ProAppGpsTrace {

    private Long id;
    private long startDate;
    private double latitude;
    private double longitude;
    private String createTimeString;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }
}
