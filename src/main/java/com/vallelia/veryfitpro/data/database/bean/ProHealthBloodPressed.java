/*
 * Holds one day's blood-pressure summary values, set through three setters and stored in columns 6
 * to 8 of ProHealthBloodPressedDao; the device, day and date columns of that table are not
 * declared in this class.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: daily blood-pressure summary. Stored by ProHealthBloodPressedDao.
 */
public class ProHealthBloodPressed extends BaseHealthEntity {

    private Long id;
    private int max_bp;
    private int minute_offset;
    private int sleep_avg_bp;

    public void setMax_bp(int max_bp) {
        this.max_bp = max_bp;
    }

    public void setMinute_offset(int minute_offset) {
        this.minute_offset = minute_offset;
    }

    public void setSleep_avg_bp(int sleep_avg_bp) {
        this.sleep_avg_bp = sleep_avg_bp;
    }
}
