/*
 * Stores daily blood-oxygen summaries through BaseDataPresenter. The single instance hands it the
 * session's ProHealthSpO2 DAO, and sameRecord gives the conditions that find an entity's existing
 * rows for one band and day.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSpO2;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSpO2Dao.Properties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Reads and writes the stored daily blood-oxygen summaries.
 * addOrUpdate replaces the records with the same macAddress, year, month, day.
 */
public class ProHealthSpO2DataPresenter extends BaseDataPresenter<ProHealthSpO2> {

    /**
     * Created when the class loads and shared by every caller of getPresenter.
     */
    private static final ProHealthSpO2DataPresenter PRESENTER = new ProHealthSpO2DataPresenter();

    public static ProHealthSpO2DataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    AbstractDao<ProHealthSpO2, Long> dao(DaoSession session) {
        return session.getProHealthSpO2Dao();
    }

    @Override
    WhereCondition[] sameRecord(ProHealthSpO2 entity) {
        // One record per band and calendar day. The mac address goes through eqOrNull and the date
        // fields through plain eq, and all four must match, so the same day from another band is a
        // separate record.
        return new WhereCondition[]{
                eqOrNull(Properties.MacAddress, entity.getMacAddress()),
                Properties.Year.eq(entity.getYear()),
                Properties.Month.eq(entity.getMonth()),
                Properties.Day.eq(entity.getDay())};
    }
}
