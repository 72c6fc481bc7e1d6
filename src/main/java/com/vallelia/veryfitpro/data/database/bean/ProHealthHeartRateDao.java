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
 * DAO for table "PRO_HEALTH_HEART_RATE" (ProHealthHeartRate), in the form greenDAO generates.
 */
public class ProHealthHeartRateDao extends AbstractDao<ProHealthHeartRate, Long> {

    public static final String TABLENAME = "PRO_HEALTH_HEART_RATE";

    /**
     * Properties of entity ProHealthHeartRate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property StartTime = new Property(6, int.class, "startTime", false, "START_TIME");
        public final static Property SilentHeart = new Property(7, int.class, "silentHeart", false, "SILENT_HEART");
        public final static Property WarmUpThreshold = new Property(8, int.class, "warmUpThreshold", false, "WARM_UP_THRESHOLD");
        public final static Property Burn_fat_threshold = new Property(9, int.class, "burn_fat_threshold", false, "BURN_FAT_THRESHOLD");
        public final static Property Aerobic_threshold = new Property(10, int.class, "aerobic_threshold", false, "AEROBIC_THRESHOLD");
        public final static Property AnaerobicThreshold = new Property(11, int.class, "anaerobicThreshold", false, "ANAEROBIC_THRESHOLD");
        public final static Property Limit_threshold = new Property(12, int.class, "limit_threshold", false, "LIMIT_THRESHOLD");
        public final static Property WarmUpMins = new Property(13, int.class, "warmUpMins", false, "WARM_UP_MINS");
        public final static Property Burn_fat_mins = new Property(14, int.class, "burn_fat_mins", false, "BURN_FAT_MINS");
        public final static Property Aerobic_mins = new Property(15, int.class, "aerobic_mins", false, "AEROBIC_MINS");
        public final static Property AnaerobicMins = new Property(16, int.class, "anaerobicMins", false, "ANAEROBIC_MINS");
        public final static Property Limit_mins = new Property(17, int.class, "limit_mins", false, "LIMIT_MINS");
        public final static Property Range1 = new Property(18, int.class, "range1", false, "RANGE1");
        public final static Property Range2 = new Property(19, int.class, "range2", false, "RANGE2");
        public final static Property Range3 = new Property(20, int.class, "range3", false, "RANGE3");
        public final static Property Range4 = new Property(21, int.class, "range4", false, "RANGE4");
        public final static Property Range5 = new Property(22, int.class, "range5", false, "RANGE5");
    }

    public ProHealthHeartRateDao(DaoConfig config) {
        super(config);
    }

    public ProHealthHeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_HEART_RATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC_ADDRESS\" TEXT ," + // 1: macAddress
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: startTime
                "\"SILENT_HEART\" INTEGER NOT NULL ," + // 7: silentHeart
                "\"WARM_UP_THRESHOLD\" INTEGER NOT NULL ," + // 8: warmUpThreshold
                "\"BURN_FAT_THRESHOLD\" INTEGER NOT NULL ," + // 9: burn_fat_threshold
                "\"AEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 10: aerobic_threshold
                "\"ANAEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 11: anaerobicThreshold
                "\"LIMIT_THRESHOLD\" INTEGER NOT NULL ," + // 12: limit_threshold
                "\"WARM_UP_MINS\" INTEGER NOT NULL ," + // 13: warmUpMins
                "\"BURN_FAT_MINS\" INTEGER NOT NULL ," + // 14: burn_fat_mins
                "\"AEROBIC_MINS\" INTEGER NOT NULL ," + // 15: aerobic_mins
                "\"ANAEROBIC_MINS\" INTEGER NOT NULL ," + // 16: anaerobicMins
                "\"LIMIT_MINS\" INTEGER NOT NULL ," + // 17: limit_mins
                "\"RANGE1\" INTEGER NOT NULL ," + // 18: range1
                "\"RANGE2\" INTEGER NOT NULL ," + // 19: range2
                "\"RANGE3\" INTEGER NOT NULL ," + // 20: range3
                "\"RANGE4\" INTEGER NOT NULL ," + // 21: range4
                "\"RANGE5\" INTEGER NOT NULL);"); // 22: range5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_HEART_RATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthHeartRate entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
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
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getSilentHeart());
        stmt.bindLong(9, entity.getWarmUpThreshold());
        stmt.bindLong(10, entity.getBurn_fat_threshold());
        stmt.bindLong(11, entity.getAerobic_threshold());
        stmt.bindLong(12, entity.getAnaerobicThreshold());
        stmt.bindLong(13, entity.getLimit_threshold());
        stmt.bindLong(14, entity.getWarmUpMins());
        stmt.bindLong(15, entity.getBurn_fat_mins());
        stmt.bindLong(16, entity.getAerobic_mins());
        stmt.bindLong(17, entity.getAnaerobicMins());
        stmt.bindLong(18, entity.getLimit_mins());
        stmt.bindLong(19, entity.getRange1());
        stmt.bindLong(20, entity.getRange2());
        stmt.bindLong(21, entity.getRange3());
        stmt.bindLong(22, entity.getRange4());
        stmt.bindLong(23, entity.getRange5());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthHeartRate entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProHealthHeartRate readEntity(Cursor cursor, int offset) {
        ProHealthHeartRate entity = new ProHealthHeartRate();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthHeartRate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setStartTime(cursor.getInt(offset + 6));
        entity.setSilentHeart(cursor.getInt(offset + 7));
        entity.setWarmUpThreshold(cursor.getInt(offset + 8));
        entity.setBurn_fat_threshold(cursor.getInt(offset + 9));
        entity.setAerobic_threshold(cursor.getInt(offset + 10));
        entity.setAnaerobicThreshold(cursor.getInt(offset + 11));
        entity.setLimit_threshold(cursor.getInt(offset + 12));
        entity.setWarmUpMins(cursor.getInt(offset + 13));
        entity.setBurn_fat_mins(cursor.getInt(offset + 14));
        entity.setAerobic_mins(cursor.getInt(offset + 15));
        entity.setAnaerobicMins(cursor.getInt(offset + 16));
        entity.setLimit_mins(cursor.getInt(offset + 17));
        entity.setRange1(cursor.getInt(offset + 18));
        entity.setRange2(cursor.getInt(offset + 19));
        entity.setRange3(cursor.getInt(offset + 20));
        entity.setRange4(cursor.getInt(offset + 21));
        entity.setRange5(cursor.getInt(offset + 22));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthHeartRate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthHeartRate entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ProHealthHeartRate entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
