/*
 * One private boolean onOff behind a plain getter and setter; false by default.
 */
package com.vallelia.ble.protocol.model;

public class LongSit {
    private boolean onOff;

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }
}
