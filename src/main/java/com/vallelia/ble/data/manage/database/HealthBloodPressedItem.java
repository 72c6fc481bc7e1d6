package com.vallelia.ble.data.manage.database;

/**
 * A health record synced from the band (one blood-pressure measurement; offset in minutes after
 * the previous one), handed to the app's ISyncDataListener.
 */
public class HealthBloodPressedItem extends BaseHealthRecord {

    private int offset;
    private int dias_blood;
    private int sys_blood;

    public int getOffset() {
        return offset;
    }

    public int getDias_blood() {
        return dias_blood;
    }

    public int getSys_blood() {
        return sys_blood;
    }
}
