/*
 * Maps ProHealthGpsItem to the PRO_HEALTH_GPS_ITEM table through five greenDAO Property entries.
 * It delegates table creation and removal to static helpers inherited from BaseEntityDao.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_HEALTH_GPS_ITEM".
 */
public class ProHealthGpsItemDao extends BaseEntityDao<ProHealthGpsItem> {

    public static final String TABLENAME = "PRO_HEALTH_GPS_ITEM";

    /**
     * Has five columns, ordinals 0 to 4, and no year, month or day columns, so a point carries
     * only the device and the long DATE value.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        /**
         * Longitude and latitude are both stored as double.
         */
        public final static Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Date = new Property(4, long.class, "date", false, "DATE");
    }

    /**
     * Binds the base DAO to ProHealthGpsItem.class.
     */
    public ProHealthGpsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProHealthGpsItem.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
