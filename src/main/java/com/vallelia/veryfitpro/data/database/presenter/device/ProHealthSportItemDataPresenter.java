/*
 * Stores step slots with no queries of its own: the eager single instance only hands
 * BaseDataPresenter the session's ProHealthSportItem DAO.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSportItem;

import org.greenrobot.greendao.AbstractDao;

/**
 * Reads and writes the stored step slots.
 */
public class ProHealthSportItemDataPresenter extends BaseDataPresenter<ProHealthSportItem> {

    /**
     * Created when the class loads and shared by every caller of getPresenter.
     */
    private static final ProHealthSportItemDataPresenter PRESENTER = new ProHealthSportItemDataPresenter();

    public static ProHealthSportItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthSportItem, Long> dao(DaoSession session) {
        return session.getProHealthSportItemDao();
    }
}
