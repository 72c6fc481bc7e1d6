/*
 * Holds one public int onOff, 0 until set, and no methods.
 */
package com.vallelia.ble.protocol.model;

public class SleepMonitoringPara {
    public int onOff;
}
