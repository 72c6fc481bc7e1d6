/*
 * Gives one database connection a DAO per entity, seventeen in all, each with its own copy of the
 * config DaoMaster built. The constructor runs three passes in a fixed order. First it clones each
 * config and gives the clone this session's identity scope. Then it builds each DAO from its clone
 * and this session. Last it registers each DAO under its entity class so the base session's
 * generic calls can find it. Every field is final, so a session keeps the same DAOs for its whole
 * life.
 */
package com.vallelia.veryfitpro.data.database.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity for a database connection, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configs: clones of DaoMaster's templates, each carrying this session's identity
     * scope, so two sessions never share a cache.
     */
    private final DaoConfig proHealthSportDaoConfig;
    private final DaoConfig proHealthSportItemDaoConfig;
    private final DaoConfig proHealthSleepDaoConfig;
    private final DaoConfig proHealthSleepItemDaoConfig;
    private final DaoConfig proHealthHeartRateDaoConfig;
    private final DaoConfig proHealthHeartRateItemDaoConfig;
    private final DaoConfig proHealthHeartRateSecondDaoConfig;
    private final DaoConfig proHealthBloodPressedDaoConfig;
    private final DaoConfig proHealthBloodPressedItemDaoConfig;
    private final DaoConfig proHealthActivityDaoConfig;
    private final DaoConfig proHealthGpsDaoConfig;
    private final DaoConfig proHealthGpsItemDaoConfig;
    private final DaoConfig proHealthSpO2DaoConfig;
    private final DaoConfig proHealthSpO2ItemDaoConfig;
    private final DaoConfig proHealthSwimmingDaoConfig;
    private final DaoConfig proAppGpsTraceDaoConfig;
    private final DaoConfig proWeightDataDaoConfig;

    /**
     * Built once in the constructor; each DAO works through its own config above, never through
     * DaoMaster's template.
     */
    private final ProHealthSportDao proHealthSportDao;
    private final ProHealthSportItemDao proHealthSportItemDao;
    private final ProHealthSleepDao proHealthSleepDao;
    private final ProHealthSleepItemDao proHealthSleepItemDao;
    private final ProHealthHeartRateDao proHealthHeartRateDao;
    private final ProHealthHeartRateItemDao proHealthHeartRateItemDao;
    private final ProHealthHeartRateSecondDao proHealthHeartRateSecondDao;
    private final ProHealthBloodPressedDao proHealthBloodPressedDao;
    private final ProHealthBloodPressedItemDao proHealthBloodPressedItemDao;
    private final ProHealthActivityDao proHealthActivityDao;
    private final ProHealthGpsDao proHealthGpsDao;
    private final ProHealthGpsItemDao proHealthGpsItemDao;
    private final ProHealthSpO2Dao proHealthSpO2Dao;
    private final ProHealthSpO2ItemDao proHealthSpO2ItemDao;
    private final ProHealthSwimmingDao proHealthSwimmingDao;
    private final ProAppGpsTraceDao proAppGpsTraceDao;
    private final ProWeightDataDao proWeightDataDao;

    /**
     * daoConfigMap maps each DAO class to its template config. It must hold an entry for each of
     * the seventeen DAOs below, because a missing key makes get return null and the clone call
     * then throws a NullPointerException. type is applied to every config alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // super keeps db for the base session's own work, such as running a block inside one
        // transaction.
        super(db);

        // Cloning leaves DaoMaster's template untouched, so the identity scope made next belongs
        // to this session only; with type Session, for example, two sessions loading the same row
        // get two separate objects.
        proHealthSportDaoConfig = daoConfigMap.get(ProHealthSportDao.class).clone();
        proHealthSportDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for each entity in DaoMaster's registration
        // order; the order itself has no effect, since each lookup goes by class key.
        proHealthSportItemDaoConfig = daoConfigMap.get(ProHealthSportItemDao.class).clone();
        proHealthSportItemDaoConfig.initIdentityScope(type);

        proHealthSleepDaoConfig = daoConfigMap.get(ProHealthSleepDao.class).clone();
        proHealthSleepDaoConfig.initIdentityScope(type);

        proHealthSleepItemDaoConfig = daoConfigMap.get(ProHealthSleepItemDao.class).clone();
        proHealthSleepItemDaoConfig.initIdentityScope(type);

        proHealthHeartRateDaoConfig = daoConfigMap.get(ProHealthHeartRateDao.class).clone();
        proHealthHeartRateDaoConfig.initIdentityScope(type);

        proHealthHeartRateItemDaoConfig = daoConfigMap.get(ProHealthHeartRateItemDao.class).clone();
        proHealthHeartRateItemDaoConfig.initIdentityScope(type);

        proHealthHeartRateSecondDaoConfig = daoConfigMap.get(ProHealthHeartRateSecondDao.class).clone();
        proHealthHeartRateSecondDaoConfig.initIdentityScope(type);

        proHealthBloodPressedDaoConfig = daoConfigMap.get(ProHealthBloodPressedDao.class).clone();
        proHealthBloodPressedDaoConfig.initIdentityScope(type);

        proHealthBloodPressedItemDaoConfig = daoConfigMap.get(ProHealthBloodPressedItemDao.class).clone();
        proHealthBloodPressedItemDaoConfig.initIdentityScope(type);

        proHealthActivityDaoConfig = daoConfigMap.get(ProHealthActivityDao.class).clone();
        proHealthActivityDaoConfig.initIdentityScope(type);

        proHealthGpsDaoConfig = daoConfigMap.get(ProHealthGpsDao.class).clone();
        proHealthGpsDaoConfig.initIdentityScope(type);

        proHealthGpsItemDaoConfig = daoConfigMap.get(ProHealthGpsItemDao.class).clone();
        proHealthGpsItemDaoConfig.initIdentityScope(type);

        proHealthSpO2DaoConfig = daoConfigMap.get(ProHealthSpO2Dao.class).clone();
        proHealthSpO2DaoConfig.initIdentityScope(type);

        proHealthSpO2ItemDaoConfig = daoConfigMap.get(ProHealthSpO2ItemDao.class).clone();
        proHealthSpO2ItemDaoConfig.initIdentityScope(type);

        proHealthSwimmingDaoConfig = daoConfigMap.get(ProHealthSwimmingDao.class).clone();
        proHealthSwimmingDaoConfig.initIdentityScope(type);

        proAppGpsTraceDaoConfig = daoConfigMap.get(ProAppGpsTraceDao.class).clone();
        proAppGpsTraceDaoConfig.initIdentityScope(type);

        // With this, all seventeen config fields are set; the DAO pass below reads only these
        // clones, never the shared map.
        proWeightDataDaoConfig = daoConfigMap.get(ProWeightDataDao.class).clone();
        proWeightDataDaoConfig.initIdentityScope(type);

        // Each DAO is passed this before the constructor ends, so a DAO constructor must not call
        // the session's getters: DAOs later in this list are still null at that point.
        proHealthSportDao = new ProHealthSportDao(proHealthSportDaoConfig, this);
        proHealthSportItemDao = new ProHealthSportItemDao(proHealthSportItemDaoConfig, this);
        proHealthSleepDao = new ProHealthSleepDao(proHealthSleepDaoConfig, this);
        proHealthSleepItemDao = new ProHealthSleepItemDao(proHealthSleepItemDaoConfig, this);
        proHealthHeartRateDao = new ProHealthHeartRateDao(proHealthHeartRateDaoConfig, this);
        proHealthHeartRateItemDao = new ProHealthHeartRateItemDao(proHealthHeartRateItemDaoConfig, this);
        proHealthHeartRateSecondDao = new ProHealthHeartRateSecondDao(proHealthHeartRateSecondDaoConfig, this);
        proHealthBloodPressedDao = new ProHealthBloodPressedDao(proHealthBloodPressedDaoConfig, this);
        proHealthBloodPressedItemDao = new ProHealthBloodPressedItemDao(proHealthBloodPressedItemDaoConfig, this);
        proHealthActivityDao = new ProHealthActivityDao(proHealthActivityDaoConfig, this);
        proHealthGpsDao = new ProHealthGpsDao(proHealthGpsDaoConfig, this);
        proHealthGpsItemDao = new ProHealthGpsItemDao(proHealthGpsItemDaoConfig, this);
        proHealthSpO2Dao = new ProHealthSpO2Dao(proHealthSpO2DaoConfig, this);
        proHealthSpO2ItemDao = new ProHealthSpO2ItemDao(proHealthSpO2ItemDaoConfig, this);
        proHealthSwimmingDao = new ProHealthSwimmingDao(proHealthSwimmingDaoConfig, this);
        proAppGpsTraceDao = new ProAppGpsTraceDao(proAppGpsTraceDaoConfig, this);
        proWeightDataDao = new ProWeightDataDao(proWeightDataDaoConfig, this);

        // Registration keys each DAO by entity class, so the base session's generic methods, such
        // as insert(entity) or load(ProHealthSport.class, key), pick the DAO from the object's or
        // argument's class.
        registerDao(ProHealthSport.class, proHealthSportDao);
        registerDao(ProHealthSportItem.class, proHealthSportItemDao);
        registerDao(ProHealthSleep.class, proHealthSleepDao);
        registerDao(ProHealthSleepItem.class, proHealthSleepItemDao);
        registerDao(ProHealthHeartRate.class, proHealthHeartRateDao);
        registerDao(ProHealthHeartRateItem.class, proHealthHeartRateItemDao);
        registerDao(ProHealthHeartRateSecond.class, proHealthHeartRateSecondDao);
        registerDao(ProHealthBloodPressed.class, proHealthBloodPressedDao);
        registerDao(ProHealthBloodPressedItem.class, proHealthBloodPressedItemDao);
        registerDao(ProHealthActivity.class, proHealthActivityDao);
        registerDao(ProHealthGps.class, proHealthGpsDao);
        registerDao(ProHealthGpsItem.class, proHealthGpsItemDao);
        registerDao(ProHealthSpO2.class, proHealthSpO2Dao);
        registerDao(ProHealthSpO2Item.class, proHealthSpO2ItemDao);
        registerDao(ProHealthSwimming.class, proHealthSwimmingDao);
        registerDao(ProAppGpsTrace.class, proAppGpsTraceDao);
        registerDao(ProWeightData.class, proWeightDataDao);
    }

    /**
     * Returns the DAO built in the constructor, the same instance on every call for the session's
     * lifetime; the other getters below work the same way.
     */
    public ProHealthSportDao getProHealthSportDao() {
        return proHealthSportDao;
    }

    public ProHealthSportItemDao getProHealthSportItemDao() {
        return proHealthSportItemDao;
    }

    public ProHealthSleepDao getProHealthSleepDao() {
        return proHealthSleepDao;
    }

    public ProHealthSleepItemDao getProHealthSleepItemDao() {
        return proHealthSleepItemDao;
    }

    public ProHealthHeartRateDao getProHealthHeartRateDao() {
        return proHealthHeartRateDao;
    }

    public ProHealthHeartRateItemDao getProHealthHeartRateItemDao() {
        return proHealthHeartRateItemDao;
    }

    public ProHealthHeartRateSecondDao getProHealthHeartRateSecondDao() {
        return proHealthHeartRateSecondDao;
    }

    public ProHealthBloodPressedDao getProHealthBloodPressedDao() {
        return proHealthBloodPressedDao;
    }

    public ProHealthBloodPressedItemDao getProHealthBloodPressedItemDao() {
        return proHealthBloodPressedItemDao;
    }

    public ProHealthActivityDao getProHealthActivityDao() {
        return proHealthActivityDao;
    }

    public ProHealthGpsDao getProHealthGpsDao() {
        return proHealthGpsDao;
    }

    public ProHealthGpsItemDao getProHealthGpsItemDao() {
        return proHealthGpsItemDao;
    }

    public ProHealthSpO2Dao getProHealthSpO2Dao() {
        return proHealthSpO2Dao;
    }

    public ProHealthSpO2ItemDao getProHealthSpO2ItemDao() {
        return proHealthSpO2ItemDao;
    }

    public ProHealthSwimmingDao getProHealthSwimmingDao() {
        return proHealthSwimmingDao;
    }

    public ProAppGpsTraceDao getProAppGpsTraceDao() {
        return proAppGpsTraceDao;
    }

    public ProWeightDataDao getProWeightDataDao() {
        return proWeightDataDao;
    }
}
