/*
 * Maps the daily step summary ProHealthSport to table PRO_HEALTH_SPORT. Twelve Property constants
 * give each field an ordinal and a column name, and the constructor passes the entity class to
 * BaseEntityDao. createTable and dropTable forward TABLENAME to its static helpers.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_HEALTH_SPORT".
 */
public class ProHealthSportDao extends BaseEntityDao<ProHealthSport> {

    public static final String TABLENAME = "PRO_HEALTH_SPORT";

    /**
     * Ordinals 0 to 5 are the key, MAC-address and date columns that also appear in the other
     * health tables, and 6 to 11 are the summary fields. All run in declaration order.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Matched by name in BaseDataPresenter's MAC-address queries. The value may be null, which
         * those queries handle with an IS NULL test instead of equality.
         */
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property TotalStepCount = new Property(6, int.class, "totalStepCount", false, "TOTAL_STEP_COUNT");
        public final static Property TotalCalory = new Property(7, int.class, "totalCalory", false, "TOTAL_CALORY");
        public final static Property TotalDistance = new Property(8, int.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TotalActiveTime = new Property(9, int.class, "totalActiveTime", false, "TOTAL_ACTIVE_TIME");
        public final static Property StartTime = new Property(10, int.class, "startTime", false, "START_TIME");
        public final static Property TimeSpace = new Property(11, int.class, "timeSpace", false, "TIME_SPACE");
    }

    public ProHealthSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProHealthSport.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
