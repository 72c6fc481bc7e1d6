/*
 * Lets each greenDAO entity type read and write its rows by reflection, with no per-entity binding
 * code. The constructor matches each Property of the DaoConfig to an entity field by name and
 * stores it at the Property's ordinal, so statement column i+1 and cursor column offset+i both map
 * to fields[i]. bindValues and readEntity convert between field values and SQLite types, and
 * createTable builds a matching schema from a Properties class. The key methods read and write
 * field 0, where greenDAO stores the row id after an insert.
 */
package com.vallelia.veryfitpro.data.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/**
 * A greenDAO DAO that binds and reads the entity's fields named by its Properties (0 is the Long
 * key "_id"); a List field is kept as JSON text.
 */
public abstract class BaseEntityDao<T> extends AbstractDao<T, Long> {

    /**
     * One Gson instance, shared by all subclasses, turns List fields into JSON text and back.
     */
    private static final Gson GSON = new Gson();
    private final Class<T> type;
    private final Field[] fields;

    BaseEntityDao(DaoConfig config, DaoSession daoSession, Class<T> type) {
        super(config, daoSession);
        this.type = type;
        // The array is indexed by ordinal, so ordinals must run from 0 to n-1 without gaps; a
        // Property name with no matching field throws while the DAO is being constructed.
        fields = new Field[config.properties.length];
        for (Property property : config.properties) {
            Field field = field(type, property.name);
            field.setAccessible(true);
            fields[property.ordinal] = field;
        }
    }

    /** The field of that name declared by type or by one of its superclasses. */
    private static Field field(Class<?> type, String name) {
        try {
            // getDeclaredField finds private fields but not inherited ones, so the search climbs
            // the superclass chain and throws IllegalStateException once it passes Object.
            return type.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            if (type.getSuperclass() == null) {
                throw new IllegalStateException(e);
            }
            return field(type.getSuperclass(), name);
        }
    }

    static void createTable(Database db, boolean ifNotExists, String table, Class<?> properties) {
        // The key column is always "_id", an INTEGER PRIMARY KEY AUTOINCREMENT, and the loop below
        // skips the primary-key Property, so the key column keeps that name whatever the Property
        // says.
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(table).append("\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        try {
            for (Field field : properties.getFields()) {
                Property property = (Property) field.get(null);
                Class<?> type = property.type;
                if (!property.primaryKey) {
                    // String and List map to TEXT, double to REAL, and everything else to INTEGER,
                    // including int, long, boolean and Date; primitive types add NOT NULL. For
                    // example, a double property becomes REAL NOT NULL and a Date becomes INTEGER
                    // that accepts NULL.
                    sql.append(", \"").append(property.columnName).append("\" ")
                            .append(type == String.class || type == List.class ? "TEXT" : type == double.class ? "REAL" : "INTEGER")
                            .append(type.isPrimitive() ? " NOT NULL" : "");
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.execSQL(sql.append(");").toString());
    }

    static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    private Object get(T entity, int index) {
        try {
            return fields[index].get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(T entity, int index, Object value) {
        try {
            fields[index].set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // The bindings are cleared first because greenDAO reuses statements. A null field matches
        // no branch below and stays unbound, which SQLite stores as NULL.
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            Object value = get(entity, i);
            // Double is tested before Number so doubles keep their fractions; other Numbers such
            // as Integer and Long go through longValue. Booleans are stored as 1 or 0 and Dates as
            // epoch milliseconds, the forms that readEntity expects back.
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof List) {
                stmt.bindString(i + 1, GSON.toJson(value));
            } else if (value instanceof Double) {
                stmt.bindDouble(i + 1, (Double) value);
            } else if (value instanceof Number) {
                stmt.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) value ? 1L : 0L);
            } else if (value instanceof Date) {
                stmt.bindLong(i + 1, ((Date) value).getTime());
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        // This overload wraps the statement and delegates, so both binding paths behave alike.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        try {
            // This needs an accessible no-argument constructor on the entity; a failure is
            // rethrown as IllegalStateException.
            T entity = type.newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        for (int i = 0; i < fields.length; i++) {
            int column = offset + i;
            Class<?> type = fields[i].getType();
            // On a NULL column an object field is set to null, while a primitive field keeps its
            // current value, for example the 0 of a fresh instance. Booleans are read as nonzero
            // shorts, Dates from epoch milliseconds, Lists from JSON using the field's generic
            // type so elements get the declared type, and any other type is read as a string.
            if (cursor.isNull(column)) {
                if (!type.isPrimitive()) {
                    set(entity, i, null);
                }
            } else if (type == int.class) {
                set(entity, i, cursor.getInt(column));
            } else if (type == long.class || type == Long.class) {
                set(entity, i, cursor.getLong(column));
            } else if (type == double.class) {
                set(entity, i, cursor.getDouble(column));
            } else if (type == boolean.class) {
                set(entity, i, cursor.getShort(column) != 0);
            } else if (type == Date.class) {
                set(entity, i, new Date(cursor.getLong(column)));
            } else if (type == List.class) {
                set(entity, i, GSON.fromJson(cursor.getString(column), fields[i].getGenericType()));
            } else {
                set(entity, i, cursor.getString(column));
            }
        }
    }

    /**
     * After an insert greenDAO passes the new row id, and it is written into field 0 so the entity
     * holds its key; this relies on ordinal 0 being the Long key field.
     */
    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        set(entity, 0, rowId);
        return rowId;
    }

    @Override
    public Long getKey(T entity) {
        return entity == null ? null : (Long) get(entity, 0);
    }

    @Override
    public boolean hasKey(T entity) {
        // A null field 0 marks an entity that has not been inserted yet.
        return get(entity, 0) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
