/*
 * Maps the swim record ProHealthSwimming to table PRO_HEALTH_SWIMMING. Twenty Property constants
 * give each field an ordinal and column, and the constructor passes the entity class to
 * BaseEntityDao. createTable and dropTable forward TABLENAME to its static helpers. A whole swim,
 * laps included, fits in one row, so a single insert or delete covers it.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_HEALTH_SWIMMING".
 */
public class ProHealthSwimmingDao extends BaseEntityDao<ProHealthSwimming> {

    public static final String TABLENAME = "PRO_HEALTH_SWIMMING";

    /**
     * Ordinals run 0 to 19 in declaration order, and the first six match the other health tables.
     * BaseDataPresenter's MAC-address and day queries therefore work here by looking up
     * "macAddress", "year", "month" and "day".
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        /**
         * Hour, Minute and Second hold the time of day split over three columns, so selecting one
         * swim needs all three plus the day columns.
         */
        public final static Property Hour = new Property(6, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(7, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(8, int.class, "second", false, "SECOND");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property Calories = new Property(10, int.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(11, int.class, "distance", false, "DISTANCE");
        public final static Property Duration = new Property(12, int.class, "duration", false, "DURATION");
        public final static Property Trips = new Property(13, int.class, "trips", false, "TRIPS");
        public final static Property AverageSWOLF = new Property(14, int.class, "averageSWOLF", false, "AVERAGE_SWOLF");
        public final static Property TotalStrokesNumber = new Property(15, int.class, "totalStrokesNumber", false, "TOTAL_STROKES_NUMBER");
        public final static Property SwimmingPosture = new Property(16, int.class, "swimmingPosture", false, "SWIMMING_POSTURE");
        public final static Property PoolDistance = new Property(17, int.class, "poolDistance", false, "POOL_DISTANCE");
        public final static Property ConfirmDistance = new Property(18, int.class, "confirmDistance", false, "CONFIRM_DISTANCE");
        /**
         * This is the only non-scalar column: the whole lap list of a swim lives in this one ITEMS
         * column.
         */
        public final static Property Items = new Property(19, java.util.List.class, "items", false, "ITEMS");
    }

    public ProHealthSwimmingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProHealthSwimming.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
