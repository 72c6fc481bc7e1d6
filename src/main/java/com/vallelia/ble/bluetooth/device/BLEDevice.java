/*
 * Holds one scanned or remembered band; equality and hash both ignore address case, so the same
 * band matches however its address was written.
 */
package com.vallelia.ble.bluetooth.device;

import java.io.Serializable;

/**
 * A band seen in a scan or remembered as connected. Equal when the addresses are equal; ordered by
 * signal, strongest first.
 */
public class BLEDevice implements Serializable, Comparable<BLEDevice> {
    public String mDeviceAddress;
    public String mDeviceName;
    public int mDeviceId;
    public boolean mIsInDfuMode;
    public int mRssi;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BLEDevice)) {
            return false;
        }
        String other = ((BLEDevice) o).mDeviceAddress;
        return mDeviceAddress == null ? other == null : mDeviceAddress.equalsIgnoreCase(other);
    }

    @Override
    public int hashCode() {
        // Upper-casing puts equal addresses in different case on one hash.
        return mDeviceAddress == null ? 0 : mDeviceAddress.toUpperCase().hashCode();
    }

    @Override
    public int compareTo(BLEDevice o) {
        // Higher RSSI sorts first: for -40 against -70 this gives -70 - (-40) = -30, so the -40
        // device comes before.
        return o.mRssi - mRssi;
    }

    @Override
    public String toString() {
        return "BLEDevice{" + mDeviceName + ", " + mDeviceAddress + ", id=" + mDeviceId + ", rssi=" + mRssi
                + (mIsInDfuMode ? ", dfu" : "") + "}";
    }
}
