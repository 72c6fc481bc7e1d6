/*
 * Maps ProWeightData to table PRO_WEIGHT_DATA with just four columns: the key plus year, month and
 * day. The constructor and static table helpers forward to BaseEntityDao as in the other DAOs.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_WEIGHT_DATA".
 */
public class ProWeightDataDao extends BaseEntityDao<ProWeightData> {

    public static final String TABLENAME = "PRO_WEIGHT_DATA";

    /**
     * There is no macAddress property here, so BaseDataPresenter's MAC-address queries, which look
     * up that name, throw IllegalArgumentException over this table. Its day queries still find
     * their columns.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
    }

    public ProWeightDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProWeightData.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
