/*
 * Maps ProHealthSleepItem to the PRO_HEALTH_SLEEP_ITEM table through eleven greenDAO Property
 * entries. It forwards table creation and removal to static helpers inherited from BaseEntityDao.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_HEALTH_SLEEP_ITEM".
 */
public class ProHealthSleepItemDao extends BaseEntityDao<ProHealthSleepItem> {

    public static final String TABLENAME = "PRO_HEALTH_SLEEP_ITEM";

    /**
     * Ordinals run from 0 to 10; Id at ordinal 0 is the only primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        /**
         * The only boolean column among these tables.
         */
        public final static Property IsUploaded = new Property(6, boolean.class, "isUploaded", false, "IS_UPLOADED");
        /**
         * These two columns have the same names as the end-time columns in PRO_HEALTH_SLEEP.
         */
        public final static Property SleepEndedTimeH = new Property(7, int.class, "sleepEndedTimeH", false, "SLEEP_ENDED_TIME_H");
        public final static Property SleepEndedTimeM = new Property(8, int.class, "sleepEndedTimeM", false, "SLEEP_ENDED_TIME_M");
        public final static Property OffsetMinute = new Property(9, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        /**
         * SleepStatus is the last column, ordinal 10, stored as a plain int.
         */
        public final static Property SleepStatus = new Property(10, int.class, "sleepStatus", false, "SLEEP_STATUS");
    }

    /**
     * Binds the base DAO to ProHealthSleepItem.class.
     */
    public ProHealthSleepItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProHealthSleepItem.class);
    }

    /**
     * Creates the table with this class's table name and Properties.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
