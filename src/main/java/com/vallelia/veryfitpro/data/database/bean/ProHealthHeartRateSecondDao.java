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
 * DAO for table "PRO_HEALTH_HEART_RATE_SECOND" (ProHealthHeartRateSecond), in the form greenDAO generates.
 */
public class ProHealthHeartRateSecondDao extends AbstractDao<ProHealthHeartRateSecond, Long> {

    public static final String TABLENAME = "PRO_HEALTH_HEART_RATE_SECOND";

    /**
     * Properties of entity ProHealthHeartRateSecond.<br/>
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
        public final static Property SilentHR = new Property(7, int.class, "silentHR", false, "SILENT_HR");
        public final static Property Items = new Property(8, String.class, "items", false, "ITEMS");
        public final static Property Hr_interval = new Property(9, String.class, "hr_interval", false, "HR_INTERVAL");
    }

    private final JsonListConverter<ProHealthHeartRateSecondItem> itemsConverter = new JsonListConverter<>(ProHealthHeartRateSecondItem[].class);
    private final JsonListConverter<ProHealthHeartRateSecond_Interval> hr_intervalConverter = new JsonListConverter<>(ProHealthHeartRateSecond_Interval[].class);

    public ProHealthHeartRateSecondDao(DaoConfig config) {
        super(config);
    }

    public ProHealthHeartRateSecondDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_HEART_RATE_SECOND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC_ADDRESS\" TEXT ," + // 1: macAddress
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: startTime
                "\"SILENT_HR\" INTEGER NOT NULL ," + // 7: silentHR
                "\"ITEMS\" TEXT ," + // 8: items
                "\"HR_INTERVAL\" TEXT);"); // 9: hr_interval
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_HEART_RATE_SECOND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthHeartRateSecond entity) {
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
        stmt.bindLong(8, entity.getSilentHR());
        List<ProHealthHeartRateSecondItem> items = entity.getItems();
        if (items != null) {
            stmt.bindString(9, itemsConverter.convertToDatabaseValue(items));
        }
        List<ProHealthHeartRateSecond_Interval> hr_interval = entity.getHr_interval();
        if (hr_interval != null) {
            stmt.bindString(10, hr_intervalConverter.convertToDatabaseValue(hr_interval));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthHeartRateSecond entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProHealthHeartRateSecond readEntity(Cursor cursor, int offset) {
        ProHealthHeartRateSecond entity = new ProHealthHeartRateSecond();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthHeartRateSecond entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setStartTime(cursor.getInt(offset + 6));
        entity.setSilentHR(cursor.getInt(offset + 7));
        entity.setItems(cursor.isNull(offset + 8) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setHr_interval(cursor.isNull(offset + 9) ? null : hr_intervalConverter.convertToEntityProperty(cursor.getString(offset + 9)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthHeartRateSecond entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthHeartRateSecond entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ProHealthHeartRateSecond entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
