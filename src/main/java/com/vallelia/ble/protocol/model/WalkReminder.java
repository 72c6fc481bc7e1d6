/*
 * One private int onOff behind a plain getter and setter with no range check.
 */
package com.vallelia.ble.protocol.model;

public class WalkReminder {
    private int onOff;

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }
}
