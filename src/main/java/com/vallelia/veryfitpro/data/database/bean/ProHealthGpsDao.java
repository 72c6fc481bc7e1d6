/*
 * Maps ProHealthGps to the PRO_HEALTH_GPS table through ten greenDAO Property entries. It
 * delegates create and drop to static helpers inherited from BaseEntityDao, passing TABLENAME and
 * the Properties class.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_HEALTH_GPS".
 */
public class ProHealthGpsDao extends BaseEntityDao<ProHealthGps> {

    public static final String TABLENAME = "PRO_HEALTH_GPS";

    /**
     * Ordinals run from 0 to 9 in field order; Id at ordinal 0 is the only primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        /**
         * Hour, Minute and Second appear only in this table among these DAOs, so a track keeps its
         * start time to the second.
         */
        public final static Property Hour = new Property(5, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(6, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(7, int.class, "second", false, "SECOND");
        /**
         * Declared as long.class, unlike the java.util.Date DATE columns of the other tables, so
         * the value is kept as a raw number.
         */
        public final static Property Date = new Property(8, long.class, "date", false, "DATE");
        public final static Property Data_interval = new Property(9, int.class, "data_interval", false, "DATA_INTERVAL");
    }

    /**
     * Binds the base DAO to ProHealthGps.class.
     */
    public ProHealthGpsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProHealthGps.class);
    }

    /**
     * Creates the table from the Properties list, using the ifNotExists flag as given.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
