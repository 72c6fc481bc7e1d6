/*
 * Public ints for start and end hour and minute plus an onOff int.
 */
package com.vallelia.ble.protocol.model;

public class SPO2Param {
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int onOff;
}
