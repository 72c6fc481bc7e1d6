/*
 * Maps ProHealthActivity to table PRO_HEALTH_ACTIVITY through 24 Property entries and gives
 * DaoMaster static helpers to create and drop that table. The inherited day fields sit at ordinals
 * 1 to 5, between the key and the workout's own fields, so every BaseHealthEntity column comes
 * before the subclass columns.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_HEALTH_ACTIVITY".
 */
public class ProHealthActivityDao extends BaseEntityDao<ProHealthActivity> {

    /**
     * Used by both createTable and dropTable, so the two always act on the same table.
     */
    public static final String TABLENAME = "PRO_HEALTH_ACTIVITY";

    /**
     * DaoConfig reads these static fields when DaoMaster registers this DAO. Each Property takes
     * an ordinal, a Java type, the field name, a primary-key flag and a column name; the ordinals
     * run 0 to 23 without gaps, in field order.
     */
    public static class Properties {
        /**
         * The only key: activityId maps to _id, the same key column name PRO_APP_GPS_TRACE uses,
         * though the field names differ.
         */
        public final static Property ActivityId = new Property(0, Long.class, "activityId", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        /**
         * A java.util.Date property that matches BaseHealthEntity.date; the other day parts are
         * plain ints.
         */
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property Hour = new Property(6, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(7, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(8, int.class, "second", false, "SECOND");
        public final static Property Hr_data_interval_minute = new Property(9, int.class, "hr_data_interval_minute", false, "HR_DATA_INTERVAL_MINUTE");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Step = new Property(11, int.class, "step", false, "STEP");
        public final static Property Durations = new Property(12, int.class, "durations", false, "DURATIONS");
        public final static Property Calories = new Property(13, int.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(14, int.class, "distance", false, "DISTANCE");
        public final static Property Avg_hr_value = new Property(15, int.class, "avg_hr_value", false, "AVG_HR_VALUE");
        public final static Property Max_hr_value = new Property(16, int.class, "max_hr_value", false, "MAX_HR_VALUE");
        public final static Property WarmUpMins = new Property(17, int.class, "warmUpMins", false, "WARM_UP_MINS");
        public final static Property Burn_fat_mins = new Property(18, int.class, "burn_fat_mins", false, "BURN_FAT_MINS");
        public final static Property Aerobic_mins = new Property(19, int.class, "aerobic_mins", false, "AEROBIC_MINS");
        public final static Property AnaerobicMins = new Property(20, int.class, "anaerobicMins", false, "ANAEROBIC_MINS");
        public final static Property Limit_mins = new Property(21, int.class, "limit_mins", false, "LIMIT_MINS");
        /**
         * The name string keeps the field's spelling; renaming the field without changing this
         * string would leave the property naming a field the entity no longer has.
         */
        public final static Property Hr_data_vlaue_json = new Property(22, String.class, "hr_data_vlaue_json", false, "HR_DATA_VLAUE_JSON");
        public final static Property DataFrom = new Property(23, int.class, "dataFrom", false, "DATA_FROM");
    }

    public ProHealthActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProHealthActivity.class);
    }

    /**
     * Static entry point for DaoMaster.createAllTables; the table name and Properties go to the
     * inherited helper.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
