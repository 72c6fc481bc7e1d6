/*
 * Maps ProAppGpsTrace points to the PRO_APP_GPS_TRACE table: Properties lists its five columns,
 * and the static helpers let DaoMaster create or drop the table by name.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_APP_GPS_TRACE".
 */
public class ProAppGpsTraceDao extends BaseEntityDao<ProAppGpsTrace> {

    public static final String TABLENAME = "PRO_APP_GPS_TRACE";

    /**
     * Ordinals 0 to 4 follow field order; only Id is flagged as the primary key, stored in column
     * _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartDate = new Property(1, long.class, "startDate", false, "START_DATE");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property CreateTimeString = new Property(4, String.class, "createTimeString", false, "CREATE_TIME_STRING");
    }

    public ProAppGpsTraceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProAppGpsTrace.class);
    }

    /**
     * Called from DaoMaster.createAllTables; the inherited helper receives this table's name and
     * Properties.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
