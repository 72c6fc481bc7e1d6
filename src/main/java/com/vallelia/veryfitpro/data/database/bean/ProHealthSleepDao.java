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
 * DAO for table "PRO_HEALTH_SLEEP" (ProHealthSleep), in the form greenDAO generates.
 */
public class ProHealthSleepDao extends AbstractDao<ProHealthSleep, Long> {

    public static final String TABLENAME = "PRO_HEALTH_SLEEP";

    /**
     * Properties of entity ProHealthSleep.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property SleepDataId = new Property(0, Long.class, "sleepDataId", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property IsUploaded = new Property(6, boolean.class, "isUploaded", false, "IS_UPLOADED");
        public final static Property SleepEndedTimeH = new Property(7, int.class, "sleepEndedTimeH", false, "SLEEP_ENDED_TIME_H");
        public final static Property SleepEndedTimeM = new Property(8, int.class, "sleepEndedTimeM", false, "SLEEP_ENDED_TIME_M");
        public final static Property TotalSleepMinutes = new Property(9, int.class, "totalSleepMinutes", false, "TOTAL_SLEEP_MINUTES");
        public final static Property LightSleepCount = new Property(10, int.class, "lightSleepCount", false, "LIGHT_SLEEP_COUNT");
        public final static Property DeepSleepCount = new Property(11, int.class, "deepSleepCount", false, "DEEP_SLEEP_COUNT");
        public final static Property AwakeCount = new Property(12, int.class, "awakeCount", false, "AWAKE_COUNT");
        public final static Property LightSleepMinutes = new Property(13, int.class, "lightSleepMinutes", false, "LIGHT_SLEEP_MINUTES");
        public final static Property DeepSleepMinutes = new Property(14, int.class, "deepSleepMinutes", false, "DEEP_SLEEP_MINUTES");
        public final static Property SleepScore = new Property(15, int.class, "sleepScore", false, "SLEEP_SCORE");
    }

    public ProHealthSleepDao(DaoConfig config) {
        super(config);
    }

    public ProHealthSleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_SLEEP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sleepDataId
                "\"MAC_ADDRESS\" TEXT ," + // 1: macAddress
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"IS_UPLOADED\" INTEGER NOT NULL ," + // 6: isUploaded
                "\"SLEEP_ENDED_TIME_H\" INTEGER NOT NULL ," + // 7: sleepEndedTimeH
                "\"SLEEP_ENDED_TIME_M\" INTEGER NOT NULL ," + // 8: sleepEndedTimeM
                "\"TOTAL_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 9: totalSleepMinutes
                "\"LIGHT_SLEEP_COUNT\" INTEGER NOT NULL ," + // 10: lightSleepCount
                "\"DEEP_SLEEP_COUNT\" INTEGER NOT NULL ," + // 11: deepSleepCount
                "\"AWAKE_COUNT\" INTEGER NOT NULL ," + // 12: awakeCount
                "\"LIGHT_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 13: lightSleepMinutes
                "\"DEEP_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 14: deepSleepMinutes
                "\"SLEEP_SCORE\" INTEGER NOT NULL);"); // 15: sleepScore
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_SLEEP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthSleep entity) {
        stmt.clearBindings();
        Long sleepDataId = entity.getSleepDataId();
        if (sleepDataId != null) {
            stmt.bindLong(1, sleepDataId);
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
        stmt.bindLong(7, entity.getIsUploaded() ? 1L : 0L);
        stmt.bindLong(8, entity.getSleepEndedTimeH());
        stmt.bindLong(9, entity.getSleepEndedTimeM());
        stmt.bindLong(10, entity.getTotalSleepMinutes());
        stmt.bindLong(11, entity.getLightSleepCount());
        stmt.bindLong(12, entity.getDeepSleepCount());
        stmt.bindLong(13, entity.getAwakeCount());
        stmt.bindLong(14, entity.getLightSleepMinutes());
        stmt.bindLong(15, entity.getDeepSleepMinutes());
        stmt.bindLong(16, entity.getSleepScore());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthSleep entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProHealthSleep readEntity(Cursor cursor, int offset) {
        ProHealthSleep entity = new ProHealthSleep();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthSleep entity, int offset) {
        entity.setSleepDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setIsUploaded(cursor.getShort(offset + 6) != 0);
        entity.setSleepEndedTimeH(cursor.getInt(offset + 7));
        entity.setSleepEndedTimeM(cursor.getInt(offset + 8));
        entity.setTotalSleepMinutes(cursor.getInt(offset + 9));
        entity.setLightSleepCount(cursor.getInt(offset + 10));
        entity.setDeepSleepCount(cursor.getInt(offset + 11));
        entity.setAwakeCount(cursor.getInt(offset + 12));
        entity.setLightSleepMinutes(cursor.getInt(offset + 13));
        entity.setDeepSleepMinutes(cursor.getInt(offset + 14));
        entity.setSleepScore(cursor.getInt(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthSleep entity, long rowId) {
        entity.setSleepDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthSleep entity) {
        return entity != null ? entity.getSleepDataId() : null;
    }

    @Override
    public boolean hasKey(ProHealthSleep entity) {
        return entity.getSleepDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
