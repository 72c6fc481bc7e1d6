/*
 * Builds the greenDAO schema for seventeen entity DAOs and opens sessions on it. The constructor
 * registers each DAO class so the base class can build a DaoConfig per DAO into daoConfigMap,
 * which newSession hands to DaoSession to clone. createAllTables and dropAllTables call every
 * DAO's static table helper from one fixed list, and OpenHelper runs createAllTables when Android
 * creates the database. DevOpenHelper adds an upgrade path that rebuilds the schema from scratch.
 */
package com.vallelia.veryfitpro.data.database.bean;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, in the form greenDAO generates.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helper; when a stored database has a lower
     * version, Android calls onUpgrade, which in DevOpenHelper empties every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same seventeen DAOs appear here, in dropAllTables, in the constructor and in
        // DaoSession; an entity left out of this list gets no table. ifNotExists goes unchanged to
        // each DAO's createTable.
        ProHealthSportDao.createTable(db, ifNotExists);
        ProHealthSportItemDao.createTable(db, ifNotExists);
        ProHealthSleepDao.createTable(db, ifNotExists);
        ProHealthSleepItemDao.createTable(db, ifNotExists);
        ProHealthHeartRateDao.createTable(db, ifNotExists);
        ProHealthHeartRateItemDao.createTable(db, ifNotExists);
        ProHealthHeartRateSecondDao.createTable(db, ifNotExists);
        ProHealthBloodPressedDao.createTable(db, ifNotExists);
        ProHealthBloodPressedItemDao.createTable(db, ifNotExists);
        ProHealthActivityDao.createTable(db, ifNotExists);
        ProHealthGpsDao.createTable(db, ifNotExists);
        ProHealthGpsItemDao.createTable(db, ifNotExists);
        ProHealthSpO2Dao.createTable(db, ifNotExists);
        ProHealthSpO2ItemDao.createTable(db, ifNotExists);
        ProHealthSwimmingDao.createTable(db, ifNotExists);
        ProAppGpsTraceDao.createTable(db, ifNotExists);
        ProWeightDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists goes unchanged to each DAO's dropTable; DevOpenHelper passes true, asking each
        // drop to allow for a table that isn't there.
        ProHealthSportDao.dropTable(db, ifExists);
        ProHealthSportItemDao.dropTable(db, ifExists);
        ProHealthSleepDao.dropTable(db, ifExists);
        ProHealthSleepItemDao.dropTable(db, ifExists);
        ProHealthHeartRateDao.dropTable(db, ifExists);
        ProHealthHeartRateItemDao.dropTable(db, ifExists);
        ProHealthHeartRateSecondDao.dropTable(db, ifExists);
        ProHealthBloodPressedDao.dropTable(db, ifExists);
        ProHealthBloodPressedItemDao.dropTable(db, ifExists);
        ProHealthActivityDao.dropTable(db, ifExists);
        ProHealthGpsDao.dropTable(db, ifExists);
        ProHealthGpsItemDao.dropTable(db, ifExists);
        ProHealthSpO2Dao.dropTable(db, ifExists);
        ProHealthSpO2ItemDao.dropTable(db, ifExists);
        ProHealthSwimmingDao.dropTable(db, ifExists);
        ProAppGpsTraceDao.dropTable(db, ifExists);
        ProWeightDataDao.dropTable(db, ifExists);
    }

    /**
     * super stores db and the schema version, then each registerDaoClass adds that DAO's DaoConfig
     * to daoConfigMap. This must happen before newSession, because DaoSession fetches one config
     * per DAO from that map and clones it, so a DAO missing here ends in a NullPointerException
     * there.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ProHealthSportDao.class);
        registerDaoClass(ProHealthSportItemDao.class);
        registerDaoClass(ProHealthSleepDao.class);
        registerDaoClass(ProHealthSleepItemDao.class);
        registerDaoClass(ProHealthHeartRateDao.class);
        registerDaoClass(ProHealthHeartRateItemDao.class);
        registerDaoClass(ProHealthHeartRateSecondDao.class);
        registerDaoClass(ProHealthBloodPressedDao.class);
        registerDaoClass(ProHealthBloodPressedItemDao.class);
        registerDaoClass(ProHealthActivityDao.class);
        registerDaoClass(ProHealthGpsDao.class);
        registerDaoClass(ProHealthGpsItemDao.class);
        registerDaoClass(ProHealthSpO2Dao.class);
        registerDaoClass(ProHealthSpO2ItemDao.class);
        registerDaoClass(ProHealthSwimmingDao.class);
        registerDaoClass(ProAppGpsTraceDao.class);
        registerDaoClass(ProWeightDataDao.class);
    }

    /**
     * Session identity scope: within one session, loading the same row twice returns the same
     * cached object rather than a fresh copy.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the scope, e.g. IdentityScopeType.None to get a fresh object on every
     * load; both overloads share the same config map.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * name is the database file name, handed to the helper with SCHEMA_VERSION; concrete
         * subclasses must supply onUpgrade, as DevOpenHelper does.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false because on a brand-new database no table exists yet, so no IF NOT EXISTS guard
            // is requested.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Order matters: every table is dropped first, taking all rows with it, then onCreate
            // runs createAllTables(db, false) on the emptied schema. Going from version 1 to 2,
            // for example, leaves an empty database at the new schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
