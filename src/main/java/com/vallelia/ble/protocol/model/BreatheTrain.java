/*
 * Holds one public int frequency, 0 until set, with no methods.
 */
package com.vallelia.ble.protocol.model;

public class BreatheTrain {
    public int frequency;
}
