package com.vallelia.veryfitpro.common.bean;

/**
 * The run's voice-tip frequency, stored as JSON: type 0 by distance (index into tip_hz),
 * otherwise by time (index into tip_time).
 */
public class FrequencySetting {
    public int type;
    public int index;

    public FrequencySetting() {
    }

    public FrequencySetting(int type, int index) {
        this.type = type;
        this.index = index;
    }
}
