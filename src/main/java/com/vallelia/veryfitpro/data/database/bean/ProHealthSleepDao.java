/*
 * Maps ProHealthSleep to the PRO_HEALTH_SLEEP table through fifteen greenDAO Property entries. It
 * delegates table creation and removal to static helpers inherited from BaseEntityDao, passing
 * TABLENAME and the Properties class.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_HEALTH_SLEEP".
 */
public class ProHealthSleepDao extends BaseEntityDao<ProHealthSleep> {

    public static final String TABLENAME = "PRO_HEALTH_SLEEP";

    /**
     * Ordinals run from 0 to 14 in the entity's field order.
     */
    public static class Properties {
        /**
         * The key is named sleepDataId but is still stored in _id, and this class has no Id
         * constant, so code that addresses the key must use SleepDataId.
         */
        public final static Property SleepDataId = new Property(0, Long.class, "sleepDataId", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        /**
         * SLEEP_ENDED_TIME_H and SLEEP_ENDED_TIME_M use the same column names as in
         * ProHealthSleepItemDao.
         */
        public final static Property SleepEndedTimeH = new Property(6, int.class, "sleepEndedTimeH", false, "SLEEP_ENDED_TIME_H");
        public final static Property SleepEndedTimeM = new Property(7, int.class, "sleepEndedTimeM", false, "SLEEP_ENDED_TIME_M");
        public final static Property TotalSleepMinutes = new Property(8, int.class, "totalSleepMinutes", false, "TOTAL_SLEEP_MINUTES");
        /**
         * Count columns 9 to 11 come before the minute columns 12 and 13.
         */
        public final static Property LightSleepCount = new Property(9, int.class, "lightSleepCount", false, "LIGHT_SLEEP_COUNT");
        public final static Property DeepSleepCount = new Property(10, int.class, "deepSleepCount", false, "DEEP_SLEEP_COUNT");
        public final static Property AwakeCount = new Property(11, int.class, "awakeCount", false, "AWAKE_COUNT");
        public final static Property LightSleepMinutes = new Property(12, int.class, "lightSleepMinutes", false, "LIGHT_SLEEP_MINUTES");
        public final static Property DeepSleepMinutes = new Property(13, int.class, "deepSleepMinutes", false, "DEEP_SLEEP_MINUTES");
        /**
         * The last column, ordinal 14.
         */
        public final static Property SleepScore = new Property(14, int.class, "sleepScore", false, "SLEEP_SCORE");
    }

    /**
     * Binds the base DAO to ProHealthSleep.class.
     */
    public ProHealthSleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProHealthSleep.class);
    }

    /**
     * Creates the table with the flag forwarded as given.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
