/*
 * Binds BaseDataPresenter to the GPS point DAO with no sameRecord override, so addOrUpdate
 * replaces by key only. ProHealthGpsDataPresenter uses its MAC-and-date delete to clear a track's
 * points.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGpsItem;

import org.greenrobot.greendao.AbstractDao;

/**
 * Reads and writes the stored GPS points.
 */
public class ProHealthGpsItemDataPresenter extends BaseDataPresenter<ProHealthGpsItem> {

    private static final ProHealthGpsItemDataPresenter PRESENTER = new ProHealthGpsItemDataPresenter();

    public static ProHealthGpsItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthGpsItem, Long> dao(DaoSession session) {
        return session.getProHealthGpsItemDao();
    }
}
