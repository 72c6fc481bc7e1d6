/*
 * Public start and end hour and minute ints plus an on/off value held as a byte.
 */
package com.vallelia.ble.protocol.model;

public class NotDisturbPara {
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public byte onOFf;
}
