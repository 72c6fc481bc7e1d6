/*
 * Holds a do-not-disturb window that the setters edit field by field; toNotDisturbPara turns it
 * into the band's NotDisturbPara.
 */
package com.vallelia.veryfitpro.data.database.bean;

import com.vallelia.ble.protocol.model.NotDisturbPara;

/**
 * The do-not-disturb period as the settings screen edits it (in memory only).
 */
public class ProDoNotDisturb {

    private static final byte ON = (byte) 0xAA;
    private static final byte OFF = (byte) 0x55;

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private boolean onOFf;

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setOnOFf(boolean onOFf) {
        this.onOFf = onOFf;
    }

    /**
     * The band's parameters for this period: 0xAA switches it on, 0x55 off.
     */
    public static NotDisturbPara toNotDisturbPara(ProDoNotDisturb model) {
        NotDisturbPara para = new NotDisturbPara();
        // The times are copied unchanged, with no range check; a 22:30 to 07:00 window goes out as
        // 22, 30, 7, 0.
        para.startHour = model.startHour;
        para.startMinute = model.startMinute;
        para.endHour = model.endHour;
        para.endMinute = model.endMinute;
        // Maps the boolean to the band's byte: true gives (byte) 0xAA, which Java reads as -86,
        // and false gives 0x55, which is 85.
        para.onOFf = model.onOFf ? ON : OFF;
        return para;
    }
}
