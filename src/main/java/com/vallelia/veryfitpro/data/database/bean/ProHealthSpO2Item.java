package com.vallelia.veryfitpro.data.database.bean;

/**
 * Entity: one blood-oxygen sample; offset in minutes of the day. Stored by ProHealthSpO2ItemDao.
 */
public class ProHealthSpO2Item extends BaseHealthEntity {

    private Long id;
    private int offset;
    private int value;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
