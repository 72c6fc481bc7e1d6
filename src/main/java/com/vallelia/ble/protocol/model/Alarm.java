package com.vallelia.ble.protocol.model;

public class Alarm {
    private boolean on_off;
    /** Slot 1..n, AlarmUtil type 0-7, time of day. */
    public int alarmId;
    public int type;
    public int hour;
    public int minute;

    public boolean getOn_off() {
        return on_off;
    }

    public void setOn_off(boolean on_off) {
        this.on_off = on_off;
    }
}
