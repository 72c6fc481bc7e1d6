/*
 * Pairs an offset with a heart-rate value, each with a getter and setter; it has no id field.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * One per-second heart-rate sample, kept as JSON inside ProHealthHeartRateSecond.
 */
public class ProHealthHeartRateSecondItem {

    private int offset;
    private int heartRateVal;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getHeartRateVal() {
        return heartRateVal;
    }

    public void setHeartRateVal(int heartRateVal) {
        this.heartRateVal = heartRateVal;
    }
}
