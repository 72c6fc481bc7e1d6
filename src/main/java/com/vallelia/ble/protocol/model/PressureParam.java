/*
 * Public start and end hour and minute ints, with an on/off value stored as a byte.
 */
package com.vallelia.ble.protocol.model;

public class PressureParam {
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public byte onOff;
}
