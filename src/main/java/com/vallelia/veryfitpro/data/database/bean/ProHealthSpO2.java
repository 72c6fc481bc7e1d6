package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: daily blood-oxygen summary. Stored by ProHealthSpO2Dao.
 */
public class ProHealthSpO2 extends BaseHealthEntity {

    private Long id;
    private int startTime;

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
