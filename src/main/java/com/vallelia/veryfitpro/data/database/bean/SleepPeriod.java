package com.vallelia.veryfitpro.data.database.bean;

/**
 * The sleep period shown on the settings screen (in memory only); onOff 0x55 is off.
 */
public class SleepPeriod {

    public int startHour;
    public int endHour;
    public int startMinute;
    public int endMinute;
    public byte onOff;
}
