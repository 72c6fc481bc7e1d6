/*
 * Holds one public int on_off, 0 until set, with no methods.
 */
package com.vallelia.ble.protocol.model;

public class Menstrual {
    public int on_off;
}
