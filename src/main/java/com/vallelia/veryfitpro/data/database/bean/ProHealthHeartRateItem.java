/*
 * Holds one heart-rate sample of a day as a minute offset and a value, each with a getter and
 * setter; the device and day columns of its table are not declared here.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: one heart-rate sample of a day. Stored by ProHealthHeartRateItemDao.
 */
public class ProHealthHeartRateItem extends BaseHealthEntity {

    private Long id;
    private int offsetMinute;
    private int heartRaveValue;

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getHeartRaveValue() {
        return heartRaveValue;
    }

    public void setHeartRaveValue(int heartRaveValue) {
        this.heartRaveValue = heartRaveValue;
    }
}
