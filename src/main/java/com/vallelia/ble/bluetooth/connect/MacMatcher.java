package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * A band may advertise under its address plus or minus one (e.g. in update mode); these find it.
 */
public class MacMatcher {

    public static boolean isMacPlusOne(String macPlusOne, BLEDevice device) {
        return macPlusOne != null && device != null && macPlusOne.equalsIgnoreCase(device.mDeviceAddress);
    }

    public static boolean isMacMinusOne(String macMinusOne, BLEDevice device) {
        return macMinusOne != null && device != null && macMinusOne.equalsIgnoreCase(device.mDeviceAddress);
    }

    /**
     * The address read as a 48-bit number plus delta, in the same "AA:BB:..." form; null if the
     * address is not one.
     */
    public static String offset(String mac, int delta) {
        if (mac == null || !mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) {
            return null;
        }
        long value = Long.parseLong(mac.replace(":", ""), 16);
        value = (value + delta) & 0xFFFFFFFFFFFFL;
        String hex = String.format("%012X", value);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }
}
