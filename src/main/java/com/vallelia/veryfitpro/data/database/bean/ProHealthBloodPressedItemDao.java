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
 * DAO for table "PRO_HEALTH_BLOOD_PRESSED_ITEM" (ProHealthBloodPressedItem), in the form greenDAO generates.
 */
public class ProHealthBloodPressedItemDao extends AbstractDao<ProHealthBloodPressedItem, Long> {

    public static final String TABLENAME = "PRO_HEALTH_BLOOD_PRESSED_ITEM";

    /**
     * Properties of entity ProHealthBloodPressedItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property Offset = new Property(6, int.class, "offset", false, "OFFSET");
        public final static Property Dias_blood = new Property(7, int.class, "dias_blood", false, "DIAS_BLOOD");
        public final static Property Sys_blood = new Property(8, int.class, "sys_blood", false, "SYS_BLOOD");
        public final static Property RecordDate = new Property(9, java.util.Date.class, "recordDate", false, "RECORD_DATE");
        public final static Property DataFrom = new Property(10, int.class, "dataFrom", false, "DATA_FROM");
    }

    public ProHealthBloodPressedItemDao(DaoConfig config) {
        super(config);
    }

    public ProHealthBloodPressedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_BLOOD_PRESSED_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC_ADDRESS\" TEXT ," + // 1: macAddress
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"OFFSET\" INTEGER NOT NULL ," + // 6: offset
                "\"DIAS_BLOOD\" INTEGER NOT NULL ," + // 7: dias_blood
                "\"SYS_BLOOD\" INTEGER NOT NULL ," + // 8: sys_blood
                "\"RECORD_DATE\" INTEGER ," + // 9: recordDate
                "\"DATA_FROM\" INTEGER NOT NULL);"); // 10: dataFrom
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_BLOOD_PRESSED_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthBloodPressedItem entity) {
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
        stmt.bindLong(7, entity.getOffset());
        stmt.bindLong(8, entity.getDias_blood());
        stmt.bindLong(9, entity.getSys_blood());
        Date recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindLong(10, recordDate.getTime());
        }
        stmt.bindLong(11, entity.getDataFrom());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthBloodPressedItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProHealthBloodPressedItem readEntity(Cursor cursor, int offset) {
        ProHealthBloodPressedItem entity = new ProHealthBloodPressedItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthBloodPressedItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setOffset(cursor.getInt(offset + 6));
        entity.setDias_blood(cursor.getInt(offset + 7));
        entity.setSys_blood(cursor.getInt(offset + 8));
        entity.setRecordDate(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
        entity.setDataFrom(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthBloodPressedItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthBloodPressedItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ProHealthBloodPressedItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
