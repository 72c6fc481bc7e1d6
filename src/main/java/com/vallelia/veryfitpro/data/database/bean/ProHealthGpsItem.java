package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: one GPS point recorded by the band. Stored by ProHealthGpsItemDao.
 */
public class ProHealthGpsItem {

    private Long id;
    private String macAddress;
    private double longitude;
    private double latitude;
    private long date;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
