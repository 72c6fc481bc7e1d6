package com.vallelia.ble.protocol.model;

public class HeartRateInterval {
    /** Upper heart rates (bpm) of the fat-burn, aerobic and limit zones, and the user's maximum. */
    public int burnFatThreshold;
    public int aerobicThreshold;
    public int limintThreshold;
    public int userMaxHR;

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public int getLimintThreshold() {
        return limintThreshold;
    }

    public int getUserMaxHR() {
        return userMaxHR;
    }
}
