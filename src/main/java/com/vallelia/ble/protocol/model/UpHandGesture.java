/*
 * Two public ints, onOff and hasTimeRange, both ints rather than booleans.
 */
package com.vallelia.ble.protocol.model;

public class UpHandGesture {
    public int onOff;
    public int hasTimeRange;
}
