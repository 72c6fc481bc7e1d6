/*
 * Binds BaseDataPresenter to the daily heart-rate summary DAO. addOrUpdate keeps one summary per
 * band and day by deleting stored ones with the same MAC and day fields before inserting.
 * getPresenter returns one instance created at class load.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateDao.Properties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Reads and writes the stored daily heart-rate summaries.
 * addOrUpdate replaces the records with the same macAddress, year, month, day.
 */
public class ProHealthHeartRateDataPresenter extends BaseDataPresenter<ProHealthHeartRate> {

    private static final ProHealthHeartRateDataPresenter PRESENTER = new ProHealthHeartRateDataPresenter();

    public static ProHealthHeartRateDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthHeartRate, Long> dao(DaoSession session) {
        return session.getProHealthHeartRateDao();
    }

    @Override
    WhereCondition[] sameRecord(ProHealthHeartRate entity) {
        // Example: saving a day's summary twice leaves one row, the second one. A summary with a
        // null MAC matches only stored rows whose MAC is also null.
        return new WhereCondition[]{
                eqOrNull(Properties.MacAddress, entity.getMacAddress()),
                Properties.Year.eq(entity.getYear()),
                Properties.Month.eq(entity.getMonth()),
                Properties.Day.eq(entity.getDay())};
    }
}
