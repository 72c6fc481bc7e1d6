/*
 * Holds what a firmware update needs: the band's MAC address, the firmware file path and a device
 * id, each set through its own setter.
 */
package com.vallelia.ble.dfu;

public class BleDFUConfig {
    private String macAddress;
    private String filePath;
    private String deviceId;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
