/*
 * Holds one public int onOff, 0 until set, with no methods.
 */
package com.vallelia.ble.protocol.model;

public class ActivitySwitch {
    public int onOff;
}
