/*
 * Binds BaseDataPresenter to the blood-pressure measurement DAO and matches measurements by their
 * recorded time rather than by day, so many measurements per day can coexist. getPresenter returns
 * one instance built at class load.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItemDao.Properties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Reads and writes the stored blood-pressure measurements.
 * addOrUpdate replaces the records with the same macAddress, recordDate, dataFrom.
 */
public class ProHealthBloodPressedItemDataPresenter extends BaseDataPresenter<ProHealthBloodPressedItem> {

    private static final ProHealthBloodPressedItemDataPresenter PRESENTER = new ProHealthBloodPressedItemDataPresenter();

    public static ProHealthBloodPressedItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthBloodPressedItem, Long> dao(DaoSession session) {
        return session.getProHealthBloodPressedItemDao();
    }

    @Override
    WhereCondition[] sameRecord(ProHealthBloodPressedItem entity) {
        // MAC and recordDate both use eqOrNull, so a null value matches stored nulls. The same
        // moment saved under two dataFrom values keeps one row per source.
        return new WhereCondition[]{
                eqOrNull(Properties.MacAddress, entity.getMacAddress()),
                eqOrNull(Properties.RecordDate, entity.getRecordDate()),
                Properties.DataFrom.eq(entity.getDataFrom())};
    }
}
