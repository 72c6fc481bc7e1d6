package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGps;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGpsDao.Properties;

import org.greenrobot.greendao.AbstractDao;

/**
 * Reads and writes the stored GPS track heads.
 */
public class ProHealthGpsDataPresenter extends BaseDataPresenter<ProHealthGps> {

    private static final ProHealthGpsDataPresenter PRESENTER = new ProHealthGpsDataPresenter();

    public static ProHealthGpsDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthGps, Long> dao(DaoSession session) {
        return session.getProHealthGpsDao();
    }

    /** Deletes the track heads that started at that second. */
    public void delete(int year, int month, int day, int hour, int minute, int second) {
        getDao().queryBuilder().where(Properties.Year.eq(year), Properties.Month.eq(month), Properties.Day.eq(day),
                Properties.Hour.eq(hour), Properties.Minute.eq(minute), Properties.Second.eq(second))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
