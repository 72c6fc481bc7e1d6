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
import java.util.List;

/**
 * DAO for table "PRO_HEALTH_SWIMMING" (ProHealthSwimming), in the form greenDAO generates.
 */
public class ProHealthSwimmingDao extends AbstractDao<ProHealthSwimming, Long> {

    public static final String TABLENAME = "PRO_HEALTH_SWIMMING";

    /**
     * Properties of entity ProHealthSwimming.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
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
        public final static Property Items = new Property(19, String.class, "items", false, "ITEMS");
    }

    private final JsonListConverter<ProHealthSwimmingDetail> itemsConverter = new JsonListConverter<>(ProHealthSwimmingDetail[].class);

    public ProHealthSwimmingDao(DaoConfig config) {
        super(config);
    }

    public ProHealthSwimmingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_SWIMMING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC_ADDRESS\" TEXT ," + // 1: macAddress
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"HOUR\" INTEGER NOT NULL ," + // 6: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 7: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 8: second
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"CALORIES\" INTEGER NOT NULL ," + // 10: calories
                "\"DISTANCE\" INTEGER NOT NULL ," + // 11: distance
                "\"DURATION\" INTEGER NOT NULL ," + // 12: duration
                "\"TRIPS\" INTEGER NOT NULL ," + // 13: trips
                "\"AVERAGE_SWOLF\" INTEGER NOT NULL ," + // 14: averageSWOLF
                "\"TOTAL_STROKES_NUMBER\" INTEGER NOT NULL ," + // 15: totalStrokesNumber
                "\"SWIMMING_POSTURE\" INTEGER NOT NULL ," + // 16: swimmingPosture
                "\"POOL_DISTANCE\" INTEGER NOT NULL ," + // 17: poolDistance
                "\"CONFIRM_DISTANCE\" INTEGER NOT NULL ," + // 18: confirmDistance
                "\"ITEMS\" TEXT);"); // 19: items
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_SWIMMING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthSwimming entity) {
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
        stmt.bindLong(7, entity.getHour());
        stmt.bindLong(8, entity.getMinute());
        stmt.bindLong(9, entity.getSecond());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getCalories());
        stmt.bindLong(12, entity.getDistance());
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getTrips());
        stmt.bindLong(15, entity.getAverageSWOLF());
        stmt.bindLong(16, entity.getTotalStrokesNumber());
        stmt.bindLong(17, entity.getSwimmingPosture());
        stmt.bindLong(18, entity.getPoolDistance());
        stmt.bindLong(19, entity.getConfirmDistance());
        List<ProHealthSwimmingDetail> items = entity.getItems();
        if (items != null) {
            stmt.bindString(20, itemsConverter.convertToDatabaseValue(items));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthSwimming entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProHealthSwimming readEntity(Cursor cursor, int offset) {
        ProHealthSwimming entity = new ProHealthSwimming();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthSwimming entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setHour(cursor.getInt(offset + 6));
        entity.setMinute(cursor.getInt(offset + 7));
        entity.setSecond(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setCalories(cursor.getInt(offset + 10));
        entity.setDistance(cursor.getInt(offset + 11));
        entity.setDuration(cursor.getInt(offset + 12));
        entity.setTrips(cursor.getInt(offset + 13));
        entity.setAverageSWOLF(cursor.getInt(offset + 14));
        entity.setTotalStrokesNumber(cursor.getInt(offset + 15));
        entity.setSwimmingPosture(cursor.getInt(offset + 16));
        entity.setPoolDistance(cursor.getInt(offset + 17));
        entity.setConfirmDistance(cursor.getInt(offset + 18));
        entity.setItems(cursor.isNull(offset + 19) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 19)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthSwimming entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthSwimming entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ProHealthSwimming entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
