/*
 * Binds BaseDataPresenter to the GPS track-head DAO and adds a delete by time of day that also
 * removes each head's points through ProHealthGpsItemDataPresenter. Without a sameRecord override,
 * addOrUpdate here only replaces rows by key.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGps;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGpsDao.Properties;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGpsItemDao;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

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

    /** Deletes the track heads that started at that second, with their points (same MAC address and date). */
    public void delete(int year, int month, int day, int hour, int minute, int second) {
        // Filters by date and time only, not by MAC address, so the heads of every band at that
        // second are found. An empty result deletes nothing.
        List<ProHealthGps> heads = get(Properties.Year.eq(year), Properties.Month.eq(month), Properties.Day.eq(day),
                Properties.Hour.eq(hour), Properties.Minute.eq(minute), Properties.Second.eq(second));
        for (ProHealthGps head : heads) {
            // Points are matched by the head's MAC and its exact date value, so points whose date
            // differs from the head's are left in place.
            ProHealthGpsItemDataPresenter.getPresenter().deleteWithMacAddressAndCustom(head.getMacAddress(),
                    ProHealthGpsItemDao.Properties.Date.eq(head.getDate()));
        }
        getDao().deleteInTx(heads);
    }
}
