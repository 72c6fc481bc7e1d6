/*
 * Public ints opera, autoAdjustNight and level, with no methods or range checks.
 */
package com.vallelia.ble.protocol.model;

public class ScreenBrightness {
    public int opera;
    public int autoAdjustNight;
    public int level;
}
