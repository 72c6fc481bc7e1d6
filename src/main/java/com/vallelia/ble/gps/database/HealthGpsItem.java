package com.vallelia.ble.gps.database;

/**
 * A health record synced from the band (one GPS point), handed to the app's ISyncDataListener.
 */
public class HealthGpsItem {

    private double longitude;
    private double latitude;
    private long date;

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
