package com.vallelia.veryfitpro.common.bean;

/**
 * The bound band as the device tab shows it.
 */
public class DeviceBean {
    public String deviceName;
    public String macAddress;
    /** Sync time text. */
    public String time;
    public int deviceId;
    public int deviceVersion;
    /** Battery level in percent. */
    public int energe;
}
