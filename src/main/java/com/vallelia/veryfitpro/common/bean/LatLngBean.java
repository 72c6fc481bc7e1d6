/*
 * Stores one track point as plain public fields; being Serializable lets a whole track pass in an
 * Intent or Bundle.
 */
package com.vallelia.veryfitpro.common.bean;

import java.io.Serializable;

/**
 * One track point: degrees, altitude in metres and the time it was taken.
 */
public class LatLngBean implements Serializable {

    public double latitude;
    public double longitude;
    public double altitude;
    /**
     * Kept as text, not a long, and only written through setCurrentTimeMillis.
     */
    public String currentTimeMillis;

    public LatLngBean() {
    }

    /**
     * Leaves altitude at 0 and the time at null.
     */
    public LatLngBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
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

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setCurrentTimeMillis(String currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    @Override
    public String toString() {
        // Prints latitude and longitude unlabelled, separated by a comma.
        return "LatLngBean{" + latitude + "," + longitude + ", altitude=" + altitude + ", time=" + currentTimeMillis + '}';
    }
}
