/*
 * Carries one blood-pressure reading as diastolic and systolic values, an offset, a record time
 * and a source code. Each value has a plain getter and setter pair, and the DAO stores them in
 * columns 6 to 10 after the shared device and day columns.
 */
package com.vallelia.veryfitpro.data.database.bean;

import java.util.Date;

/**
 * Entity: one blood-pressure measurement; recordDate is its time, dataFrom 2 = band. Stored by
 * ProHealthBloodPressedItemDao.
 */
public class ProHealthBloodPressedItem extends BaseHealthEntity {

    private Long id;
    private int offset;
    private int dias_blood;
    private int sys_blood;
    /**
     * Kept as a java.util.Date object and mapped to RECORD_DATE, a separate column from DATE.
     */
    private Date recordDate;
    private int dataFrom;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getDias_blood() {
        return dias_blood;
    }

    public void setDias_blood(int dias_blood) {
        this.dias_blood = dias_blood;
    }

    public int getSys_blood() {
        return sys_blood;
    }

    public void setSys_blood(int sys_blood) {
        this.sys_blood = sys_blood;
    }

    public Date getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Date recordDate) {
        this.recordDate = recordDate;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }
}
