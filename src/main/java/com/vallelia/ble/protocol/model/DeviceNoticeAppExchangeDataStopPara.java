/*
 * Holds one public int is_save, 0 until set, and no methods.
 */
package com.vallelia.ble.protocol.model;

public class DeviceNoticeAppExchangeDataStopPara {
    public int is_save;
}
