/*
 * Binds BaseDataPresenter to the heart-rate sample DAO with no sameRecord override, so addOrUpdate
 * only replaces by key. Removing a day's old samples before re-adding them takes a separate call
 * such as delete(year, month, day).
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;

import org.greenrobot.greendao.AbstractDao;

/**
 * Reads and writes the stored heart-rate samples.
 */
public class ProHealthHeartRateItemDataPresenter extends BaseDataPresenter<ProHealthHeartRateItem> {

    private static final ProHealthHeartRateItemDataPresenter PRESENTER = new ProHealthHeartRateItemDataPresenter();

    public static ProHealthHeartRateItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthHeartRateItem, Long> dao(DaoSession session) {
        return session.getProHealthHeartRateItemDao();
    }
}
