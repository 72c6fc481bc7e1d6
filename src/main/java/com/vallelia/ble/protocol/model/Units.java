/*
 * Public ints language, timeMode, dist and weight, set and read directly.
 */
package com.vallelia.ble.protocol.model;

public class Units {
    public int language;
    public int timeMode;
    public int dist;
    public int weight;
}
