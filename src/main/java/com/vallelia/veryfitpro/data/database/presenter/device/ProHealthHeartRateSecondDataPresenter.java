/*
 * Binds BaseDataPresenter to the per-second heart-rate DAO, where one record covers a whole day
 * for one band. addOrUpdate enforces this by first deleting stored records with the same MAC and
 * day. One instance, built at class load, is returned by getPresenter.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateSecond;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateSecondDao.Properties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Reads and writes the stored per-second heart rate days.
 * addOrUpdate replaces the records with the same macAddress, year, month, day.
 */
public class ProHealthHeartRateSecondDataPresenter extends BaseDataPresenter<ProHealthHeartRateSecond> {

    private static final ProHealthHeartRateSecondDataPresenter PRESENTER = new ProHealthHeartRateSecondDataPresenter();

    public static ProHealthHeartRateSecondDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthHeartRateSecond, Long> dao(DaoSession session) {
        return session.getProHealthHeartRateSecondDao();
    }

    @Override
    WhereCondition[] sameRecord(ProHealthHeartRateSecond entity) {
        // A null MAC is matched with IS NULL through eqOrNull, so days saved without a MAC also
        // replace each other.
        return new WhereCondition[]{
                eqOrNull(Properties.MacAddress, entity.getMacAddress()),
                Properties.Year.eq(entity.getYear()),
                Properties.Month.eq(entity.getMonth()),
                Properties.Day.eq(entity.getDay())};
    }
}
