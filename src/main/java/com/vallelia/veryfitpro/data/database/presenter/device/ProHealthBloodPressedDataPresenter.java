/*
 * Binds BaseDataPresenter to the daily blood-pressure DAO, and addOrUpdate keeps one summary per
 * band and day by deleting any stored one before it inserts. getPresenter returns one eagerly
 * built instance.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressed;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedDao.Properties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Reads and writes the stored daily blood-pressure summaries.
 * addOrUpdate replaces the records with the same macAddress, year, month, day.
 */
public class ProHealthBloodPressedDataPresenter extends BaseDataPresenter<ProHealthBloodPressed> {

    private static final ProHealthBloodPressedDataPresenter PRESENTER = new ProHealthBloodPressedDataPresenter();

    public static ProHealthBloodPressedDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthBloodPressed, Long> dao(DaoSession session) {
        return session.getProHealthBloodPressedDao();
    }

    @Override
    WhereCondition[] sameRecord(ProHealthBloodPressed entity) {
        // The MAC goes through eqOrNull, so a summary saved without a MAC replaces an earlier one
        // that also had none rather than piling up.
        return new WhereCondition[]{
                eqOrNull(Properties.MacAddress, entity.getMacAddress()),
                Properties.Year.eq(entity.getYear()),
                Properties.Month.eq(entity.getMonth()),
                Properties.Day.eq(entity.getDay())};
    }
}
