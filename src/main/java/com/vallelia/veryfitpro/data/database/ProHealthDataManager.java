package com.vallelia.veryfitpro.data.database;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProAppGpsTrace;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepItem;
import com.vallelia.veryfitpro.data.database.bean.ProWeightData;
import com.vallelia.veryfitpro.data.database.bean.ProWeightDataDao;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthActivityDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepItemDataPresenter;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * The health-data operations the screens and the run presenter use beside the per-table
 * presenters.
 */
public class ProHealthDataManager {

    public static void addProAppGpsTraceData(ProAppGpsTrace gpsTrace) {
        ProDbUtils.getDaoSession().getProAppGpsTraceDao().insert(gpsTrace);
    }

    /**
     * Saves a run recorded by the app; saving the same run again replaces it.
     */
    public static void addDataFromApp(ProHealthActivity activity) {
        ProHealthActivityDataPresenter.getPresenter().addOrUpdate(activity);
    }

    /**
     * The first stored heart-rate summary of that day, whichever band it came from; null if none.
     */
    public static ProHealthHeartRate getProHealthHeartRateByDay(int year, int month, int day) {
        List<ProHealthHeartRate> list = ProHealthHeartRateDataPresenter.getPresenter().get(year, month, day);
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<ProHealthSleepItem> getProHealthSleepItemByDay(int year, int month, int day) {
        return ProHealthSleepItemDataPresenter.getPresenter().get(year, month, day);
    }

    /**
     * Deletes every health record and app run; weight records stay.
     */
    public static void deleteAllHealthData() {
        DaoSession session = ProDbUtils.getDaoSession();
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            if (!(dao instanceof ProWeightDataDao)) {
                dao.deleteAll();
            }
        }
    }

    public static List<ProWeightData> getProWeightAllData() {
        return ProDbUtils.getDaoSession().getProWeightDataDao().loadAll();
    }

    public static void deleteProWeightByDay(int year, int month, int day) {
        ProDbUtils.getDaoSession().getProWeightDataDao().queryBuilder()
                .where(ProWeightDataDao.Properties.Year.eq(year), ProWeightDataDao.Properties.Month.eq(month),
                        ProWeightDataDao.Properties.Day.eq(day))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
