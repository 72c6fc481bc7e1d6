package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: one weight record of a day. Stored by ProWeightDataDao.
 */
public class ProWeightData {

    private Long id;
    public int year;
    public int month;
    public int day;

    public void setYear(int year) {
        this.year = year;
    }
}
