/*
 * Holds one GPS point of a track: the device address, longitude, latitude and a long time value.
 * Only longitude has a getter; the other fields can only be set.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: one GPS point recorded by the band. Stored by ProHealthGpsItemDao.
 */
public class ProHealthGpsItem {

    private Long id;
    private String macAddress;
    private double longitude;
    private double latitude;
    /**
     * Uses the same long type as ProHealthGps.date.
     */
    private long date;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
