/*
 * Maps the blood-oxygen day record ProHealthSpO2 to table PRO_HEALTH_SP_O2 by declaring its seven
 * columns and passing that entity class to BaseEntityDao. The static createTable and dropTable
 * hand the table name, and for creation the Properties class, to the helpers inherited from that
 * base.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_HEALTH_SP_O2".
 */
public class ProHealthSpO2Dao extends BaseEntityDao<ProHealthSpO2> {

    public static final String TABLENAME = "PRO_HEALTH_SP_O2";

    /**
     * Ordinals run 0 to 6 in declaration order, and Id alone is the primary key, on column _id.
     * BaseDataPresenter finds columns by the name strings such as "macAddress" and "day".
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property StartTime = new Property(6, int.class, "startTime", false, "START_TIME");
    }

    public ProHealthSpO2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProHealthSpO2.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
