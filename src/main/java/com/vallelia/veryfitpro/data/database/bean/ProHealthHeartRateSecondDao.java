/*
 * Maps ProHealthHeartRateSecond to the PRO_HEALTH_HEART_RATE_SECOND table through ten greenDAO
 * Property entries. It delegates table creation and removal to static helpers inherited from
 * BaseEntityDao.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_HEALTH_HEART_RATE_SECOND".
 */
public class ProHealthHeartRateSecondDao extends BaseEntityDao<ProHealthHeartRateSecond> {

    public static final String TABLENAME = "PRO_HEALTH_HEART_RATE_SECOND";

    /**
     * Ordinals run from 0 to 9; columns 1 to 5 repeat the device, year, month, day and date
     * columns of the other health tables.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property StartTime = new Property(6, int.class, "startTime", false, "START_TIME");
        public final static Property SilentHR = new Property(7, int.class, "silentHR", false, "SILENT_HR");
        /**
         * Items and Hr_interval are typed as java.util.List, which has no direct SQLite column
         * type, so their values must be converted to a storable form before they reach the
         * columns.
         */
        public final static Property Items = new Property(8, java.util.List.class, "items", false, "ITEMS");
        public final static Property Hr_interval = new Property(9, java.util.List.class, "hr_interval", false, "HR_INTERVAL");
    }

    /**
     * Binds the base DAO to ProHealthHeartRateSecond.class.
     */
    public ProHealthHeartRateSecondDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProHealthHeartRateSecond.class);
    }

    /**
     * Creates the table from all ten Property entries, with the flag forwarded as given.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
