package com.vallelia.veryfitpro.common.bean;

/**
 * One point of a heart-rate line: seconds from the start and the heart rate at that time.
 */
public class TimeLineHeartRateItem {
    private int hrTime;
    private int hrValue;

    public TimeLineHeartRateItem(int hrTime, int hrValue) {
        this.hrTime = hrTime;
        this.hrValue = hrValue;
    }

    public int getHrTime() {
        return hrTime;
    }

    public int getHrValue() {
        return hrValue;
    }
}
