/*
 * Stores daily step totals through BaseDataPresenter. The single instance hands it the session's
 * ProHealthSport DAO, and sameRecord gives the conditions that find an entity's existing rows for
 * one band and day.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSport;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSportDao.Properties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Reads and writes the stored daily step totals.
 * addOrUpdate replaces the records with the same macAddress, year, month, day.
 */
public class ProHealthSportDataPresenter extends BaseDataPresenter<ProHealthSport> {

    /**
     * Created when the class loads and shared by every caller of getPresenter.
     */
    private static final ProHealthSportDataPresenter PRESENTER = new ProHealthSportDataPresenter();

    public static ProHealthSportDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthSport, Long> dao(DaoSession session) {
        return session.getProHealthSportDao();
    }

    @Override
    WhereCondition[] sameRecord(ProHealthSport entity) {
        // One record per band and calendar day. The mac address goes through eqOrNull and the date
        // fields through plain eq, and all four must match, so the same day from another band is a
        // separate record.
        return new WhereCondition[]{
                eqOrNull(Properties.MacAddress, entity.getMacAddress()),
                Properties.Year.eq(entity.getYear()),
                Properties.Month.eq(entity.getMonth()),
                Properties.Day.eq(entity.getDay())};
    }
}
