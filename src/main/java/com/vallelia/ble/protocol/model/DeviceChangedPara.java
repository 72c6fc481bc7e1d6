/*
 * Holds one public int dataType, 0 until assigned, and no methods.
 */
package com.vallelia.ble.protocol.model;

public class DeviceChangedPara {
    public int dataType;
}
