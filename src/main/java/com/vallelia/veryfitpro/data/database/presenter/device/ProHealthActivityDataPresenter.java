/*
 * Binds BaseDataPresenter to the workout DAO and defines when two workouts are the same record for
 * addOrUpdate: the same band, day, time to the second and data source. The single instance is
 * created when the class loads and is returned by getPresenter.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivityDao.Properties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Reads and writes the stored workouts.
 * addOrUpdate replaces the records with the same macAddress, year, month, day, hour, minute, second, dataFrom.
 */
public class ProHealthActivityDataPresenter extends BaseDataPresenter<ProHealthActivity> {

    private static final ProHealthActivityDataPresenter PRESENTER = new ProHealthActivityDataPresenter();

    public static ProHealthActivityDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthActivity, Long> dao(DaoSession session) {
        return session.getProHealthActivityDao();
    }

    @Override
    WhereCondition[] sameRecord(ProHealthActivity entity) {
        // Example: two workouts on one day that differ only in second, or only in dataFrom, are
        // both kept, while saving one with all of these fields equal deletes the stored copy. The
        // MAC goes through eqOrNull, so null MACs match each other.
        return new WhereCondition[]{
                eqOrNull(Properties.MacAddress, entity.getMacAddress()),
                Properties.Year.eq(entity.getYear()),
                Properties.Month.eq(entity.getMonth()),
                Properties.Day.eq(entity.getDay()),
                Properties.Hour.eq(entity.getHour()),
                Properties.Minute.eq(entity.getMinute()),
                Properties.Second.eq(entity.getSecond()),
                Properties.DataFrom.eq(entity.getDataFrom())};
    }
}
