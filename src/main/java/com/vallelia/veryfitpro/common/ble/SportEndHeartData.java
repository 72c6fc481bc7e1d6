package com.vallelia.veryfitpro.common.ble;

/**
 * The band's heart-rate zone summary of a finished session (JSON reply 618): minutes spent in
 * warm-up, fat-burn, aerobic, anaerobic and limit zones.
 */
public class SportEndHeartData {

    private int range1;
    private int range2;
    private int range3;
    private int range4;
    private int range5;

    public int getRange1() {
        return range1;
    }

    public int getRange2() {
        return range2;
    }

    public int getRange3() {
        return range3;
    }

    public int getRange4() {
        return range4;
    }

    public int getRange5() {
        return range5;
    }
}
