/*
 * Gives the stored sleep-phase rows one shared greenDAO access point. The single instance is
 * created eagerly and hands BaseDataPresenter the session's ProHealthSleepItem DAO. It adds one
 * bulk delete keyed on a night's date and end time.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepItemDao.Properties;

import org.greenrobot.greendao.AbstractDao;

/**
 * Reads and writes the stored sleep phases.
 */
public class ProHealthSleepItemDataPresenter extends BaseDataPresenter<ProHealthSleepItem> {

    /**
     * Created when the class loads, so every caller of getPresenter works with this one instance.
     */
    private static final ProHealthSleepItemDataPresenter PRESENTER = new ProHealthSleepItemDataPresenter();

    public static ProHealthSleepItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthSleepItem, Long> dao(DaoSession session) {
        return session.getProHealthSleepItemDao();
    }

    /** Deletes the phases of the night that ended at endHour:endMinute of that day. */
    public void deleteProHealthSleepItemByDayAndEndTime(int year, int month, int day, int endHour, int endMinute) {
        // All five fields must match, so phases of a night that ended the same day at another time
        // stay. The delete runs as SQL without loading rows, and entities already loaded stay in
        // the DAO's identity scope.
        getDao().queryBuilder().where(Properties.Year.eq(year), Properties.Month.eq(month), Properties.Day.eq(day),
                Properties.SleepEndedTimeH.eq(endHour), Properties.SleepEndedTimeM.eq(endMinute))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
