/*
 * Serializable holder of public ints for one reminder: an id, an on/off value, start and end
 * times, a do-not-disturb window with its own on/off, repeat and interval. No field is
 * range-checked, and toString is the only method.
 */
package com.vallelia.ble.protocol.model;

public class MedicineReminder implements java.io.Serializable {
    public int taking_medicine_id;
    public int on_off;
    public int start_hour;
    public int start_minute;
    public int end_hour;
    public int end_minute;
    public int do_not_disturb_on_off;
    public int do_not_disturb_start_hour;
    public int do_not_disturb_start_minute;
    public int do_not_disturb_end_hour;
    public int do_not_disturb_end_minute;
    public int repeat;
    public int interval;

    @Override
    public String toString() {
        // Times print as hour:minute without zero padding, so 9 and 5 show as 9:5; the disturb
        // part prints the flag, a space, then start-end, e.g. "1 22:0-7:0".
        return "MedicineReminder{id=" + taking_medicine_id + ", on_off=" + on_off + ", start=" + start_hour + ":" + start_minute
                + ", end=" + end_hour + ":" + end_minute + ", disturb=" + do_not_disturb_on_off + " " + do_not_disturb_start_hour
                + ":" + do_not_disturb_start_minute + "-" + do_not_disturb_end_hour + ":" + do_not_disturb_end_minute
                + ", repeat=" + repeat + ", interval=" + interval + "}";
    }
}
