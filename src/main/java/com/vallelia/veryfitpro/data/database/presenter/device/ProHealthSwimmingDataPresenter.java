/*
 * Stores swims through BaseDataPresenter. The single instance hands it the session's
 * ProHealthSwimming DAO, and sameRecord gives the conditions that find an entity's existing rows
 * by band and start time.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimming;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimmingDao.Properties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Reads and writes the stored swims.
 * addOrUpdate replaces the records with the same macAddress, year, month, day, hour, minute, second.
 */
public class ProHealthSwimmingDataPresenter extends BaseDataPresenter<ProHealthSwimming> {

    /**
     * Created when the class loads and shared by every caller of getPresenter.
     */
    private static final ProHealthSwimmingDataPresenter PRESENTER = new ProHealthSwimmingDataPresenter();

    public static ProHealthSwimmingDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthSwimming, Long> dao(DaoSession session) {
        return session.getProHealthSwimmingDao();
    }

    @Override
    WhereCondition[] sameRecord(ProHealthSwimming entity) {
        // A swim is keyed down to its start second. Two swims from the same band on the same day
        // stay separate, while a swim sent again with the same start replaces the stored one.
        return new WhereCondition[]{
                eqOrNull(Properties.MacAddress, entity.getMacAddress()),
                Properties.Year.eq(entity.getYear()),
                Properties.Month.eq(entity.getMonth()),
                Properties.Day.eq(entity.getDay()),
                Properties.Hour.eq(entity.getHour()),
                Properties.Minute.eq(entity.getMinute()),
                Properties.Second.eq(entity.getSecond())};
    }
}
