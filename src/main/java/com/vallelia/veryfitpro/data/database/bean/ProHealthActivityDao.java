package com.vallelia.veryfitpro.data.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "PRO_HEALTH_ACTIVITY" (ProHealthActivity), in the form greenDAO generates.
 */
public class ProHealthActivityDao extends AbstractDao<ProHealthActivity, Long> {

    public static final String TABLENAME = "PRO_HEALTH_ACTIVITY";

    /**
     * Properties of entity ProHealthActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ActivityId = new Property(0, Long.class, "activityId", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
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
        public final static Property Hr_data_vlaue_json = new Property(22, String.class, "hr_data_vlaue_json", false, "HR_DATA_VLAUE_JSON");
        public final static Property DataFrom = new Property(23, int.class, "dataFrom", false, "DATA_FROM");
    }

    public ProHealthActivityDao(DaoConfig config) {
        super(config);
    }

    public ProHealthActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_ACTIVITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: activityId
                "\"MAC_ADDRESS\" TEXT ," + // 1: macAddress
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"HOUR\" INTEGER NOT NULL ," + // 6: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 7: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 8: second
                "\"HR_DATA_INTERVAL_MINUTE\" INTEGER NOT NULL ," + // 9: hr_data_interval_minute
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"STEP\" INTEGER NOT NULL ," + // 11: step
                "\"DURATIONS\" INTEGER NOT NULL ," + // 12: durations
                "\"CALORIES\" INTEGER NOT NULL ," + // 13: calories
                "\"DISTANCE\" INTEGER NOT NULL ," + // 14: distance
                "\"AVG_HR_VALUE\" INTEGER NOT NULL ," + // 15: avg_hr_value
                "\"MAX_HR_VALUE\" INTEGER NOT NULL ," + // 16: max_hr_value
                "\"WARM_UP_MINS\" INTEGER NOT NULL ," + // 17: warmUpMins
                "\"BURN_FAT_MINS\" INTEGER NOT NULL ," + // 18: burn_fat_mins
                "\"AEROBIC_MINS\" INTEGER NOT NULL ," + // 19: aerobic_mins
                "\"ANAEROBIC_MINS\" INTEGER NOT NULL ," + // 20: anaerobicMins
                "\"LIMIT_MINS\" INTEGER NOT NULL ," + // 21: limit_mins
                "\"HR_DATA_VLAUE_JSON\" TEXT ," + // 22: hr_data_vlaue_json
                "\"DATA_FROM\" INTEGER NOT NULL);"); // 23: dataFrom
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthActivity entity) {
        stmt.clearBindings();
        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(1, activityId);
        }
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getHour());
        stmt.bindLong(8, entity.getMinute());
        stmt.bindLong(9, entity.getSecond());
        stmt.bindLong(10, entity.getHr_data_interval_minute());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getStep());
        stmt.bindLong(13, entity.getDurations());
        stmt.bindLong(14, entity.getCalories());
        stmt.bindLong(15, entity.getDistance());
        stmt.bindLong(16, entity.getAvg_hr_value());
        stmt.bindLong(17, entity.getMax_hr_value());
        stmt.bindLong(18, entity.getWarmUpMins());
        stmt.bindLong(19, entity.getBurn_fat_mins());
        stmt.bindLong(20, entity.getAerobic_mins());
        stmt.bindLong(21, entity.getAnaerobicMins());
        stmt.bindLong(22, entity.getLimit_mins());
        String hr_data_vlaue_json = entity.getHr_data_vlaue_json();
        if (hr_data_vlaue_json != null) {
            stmt.bindString(23, hr_data_vlaue_json);
        }
        stmt.bindLong(24, entity.getDataFrom());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthActivity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProHealthActivity readEntity(Cursor cursor, int offset) {
        ProHealthActivity entity = new ProHealthActivity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthActivity entity, int offset) {
        entity.setActivityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setHour(cursor.getInt(offset + 6));
        entity.setMinute(cursor.getInt(offset + 7));
        entity.setSecond(cursor.getInt(offset + 8));
        entity.setHr_data_interval_minute(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setStep(cursor.getInt(offset + 11));
        entity.setDurations(cursor.getInt(offset + 12));
        entity.setCalories(cursor.getInt(offset + 13));
        entity.setDistance(cursor.getInt(offset + 14));
        entity.setAvg_hr_value(cursor.getInt(offset + 15));
        entity.setMax_hr_value(cursor.getInt(offset + 16));
        entity.setWarmUpMins(cursor.getInt(offset + 17));
        entity.setBurn_fat_mins(cursor.getInt(offset + 18));
        entity.setAerobic_mins(cursor.getInt(offset + 19));
        entity.setAnaerobicMins(cursor.getInt(offset + 20));
        entity.setLimit_mins(cursor.getInt(offset + 21));
        entity.setHr_data_vlaue_json(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDataFrom(cursor.getInt(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthActivity entity, long rowId) {
        entity.setActivityId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthActivity entity) {
        return entity != null ? entity.getActivityId() : null;
    }

    @Override
    public boolean hasKey(ProHealthActivity entity) {
        return entity.getActivityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
