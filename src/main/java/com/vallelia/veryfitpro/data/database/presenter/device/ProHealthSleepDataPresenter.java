/*
 * Binds BaseDataPresenter to the sleep DAO so each band keeps one night per year, month and day.
 * addOrUpdate deletes stored nights that match on those fields, then inserts in the same
 * transaction. getPresenter hands out one instance made at class load.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepDao.Properties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Reads and writes the stored sleep nights.
 * addOrUpdate replaces the records with the same macAddress, year, month, day.
 */
public class ProHealthSleepDataPresenter extends BaseDataPresenter<ProHealthSleep> {

    private static final ProHealthSleepDataPresenter PRESENTER = new ProHealthSleepDataPresenter();

    public static ProHealthSleepDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthSleep, Long> dao(DaoSession session) {
        return session.getProHealthSleepDao();
    }

    @Override
    WhereCondition[] sameRecord(ProHealthSleep entity) {
        // The day fields identify the night, and because the MAC uses eqOrNull, nights saved
        // without a MAC replace each other too.
        return new WhereCondition[]{
                eqOrNull(Properties.MacAddress, entity.getMacAddress()),
                Properties.Year.eq(entity.getYear()),
                Properties.Month.eq(entity.getMonth()),
                Properties.Day.eq(entity.getDay())};
    }
}
