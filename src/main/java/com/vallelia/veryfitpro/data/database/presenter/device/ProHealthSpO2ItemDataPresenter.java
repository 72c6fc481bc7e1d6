/*
 * Stores blood-oxygen samples with no queries of its own: the eager single instance only hands
 * BaseDataPresenter the session's ProHealthSpO2Item DAO.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSpO2Item;

import org.greenrobot.greendao.AbstractDao;

/**
 * Reads and writes the stored blood-oxygen samples.
 */
public class ProHealthSpO2ItemDataPresenter extends BaseDataPresenter<ProHealthSpO2Item> {

    /**
     * Created when the class loads and shared by every caller of getPresenter.
     */
    private static final ProHealthSpO2ItemDataPresenter PRESENTER = new ProHealthSpO2ItemDataPresenter();

    public static ProHealthSpO2ItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthSpO2Item, Long> dao(DaoSession session) {
        return session.getProHealthSpO2ItemDao();
    }
}
