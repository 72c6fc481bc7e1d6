/*
 * Maps ProHealthHeartRate to the PRO_HEALTH_HEART_RATE table through 23 greenDAO Property entries.
 * It delegates create and drop to static helpers inherited from BaseEntityDao, passing TABLENAME
 * and the Properties class.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_HEALTH_HEART_RATE".
 */
public class ProHealthHeartRateDao extends BaseEntityDao<ProHealthHeartRate> {

    public static final String TABLENAME = "PRO_HEALTH_HEART_RATE";

    /**
     * Ordinals run from 0 to 22 without gaps; only Id is the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        /**
         * Columns 6 and 7 hold the two values the entity can read back.
         */
        public final static Property StartTime = new Property(6, int.class, "startTime", false, "START_TIME");
        public final static Property SilentHeart = new Property(7, int.class, "silentHeart", false, "SILENT_HEART");
        /**
         * Column names turn camelCase into upper-case words with underscores, so warmUpThreshold
         * becomes WARM_UP_THRESHOLD, while already underscored names such as burn_fat_threshold
         * just become upper case.
         */
        public final static Property WarmUpThreshold = new Property(8, int.class, "warmUpThreshold", false, "WARM_UP_THRESHOLD");
        public final static Property Burn_fat_threshold = new Property(9, int.class, "burn_fat_threshold", false, "BURN_FAT_THRESHOLD");
        public final static Property Aerobic_threshold = new Property(10, int.class, "aerobic_threshold", false, "AEROBIC_THRESHOLD");
        public final static Property AnaerobicThreshold = new Property(11, int.class, "anaerobicThreshold", false, "ANAEROBIC_THRESHOLD");
        public final static Property Limit_threshold = new Property(12, int.class, "limit_threshold", false, "LIMIT_THRESHOLD");
        /**
         * Minute columns 13 to 17 follow the same order as threshold columns 8 to 12.
         */
        public final static Property WarmUpMins = new Property(13, int.class, "warmUpMins", false, "WARM_UP_MINS");
        public final static Property Burn_fat_mins = new Property(14, int.class, "burn_fat_mins", false, "BURN_FAT_MINS");
        public final static Property Aerobic_mins = new Property(15, int.class, "aerobic_mins", false, "AEROBIC_MINS");
        public final static Property AnaerobicMins = new Property(16, int.class, "anaerobicMins", false, "ANAEROBIC_MINS");
        public final static Property Limit_mins = new Property(17, int.class, "limit_mins", false, "LIMIT_MINS");
        /**
         * RANGE1 to RANGE5 keep the digit with no underscore before it.
         */
        public final static Property Range1 = new Property(18, int.class, "range1", false, "RANGE1");
        public final static Property Range2 = new Property(19, int.class, "range2", false, "RANGE2");
        public final static Property Range3 = new Property(20, int.class, "range3", false, "RANGE3");
        public final static Property Range4 = new Property(21, int.class, "range4", false, "RANGE4");
        public final static Property Range5 = new Property(22, int.class, "range5", false, "RANGE5");
    }

    /**
     * Binds the base DAO to ProHealthHeartRate.class.
     */
    public ProHealthHeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProHealthHeartRate.class);
    }

    /**
     * Creates the table from all 23 Property entries, with the flag forwarded as given.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    /**
     * Removes only PRO_HEALTH_HEART_RATE.
     */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
