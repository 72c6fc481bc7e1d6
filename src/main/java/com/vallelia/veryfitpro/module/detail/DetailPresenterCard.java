package com.vallelia.veryfitpro.module.detail;

import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.util.PageDataUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * The detail screen's presenter: how many older pages beyond the first load hold data.
 */
public class DetailPresenterCard extends BasePresenter<IBaseView> {
    /**
     * Pages the detail screen loads first.
     */
    private static final int FIRST_LOAD = 3;

    /**
     * The number of periods between the oldest record and the first load's oldest page, 0 when all
     * data lies in the first load.
     */
    public int getIndex(WeekMonthYearEnum period) {
        Date first = PageDataUtil.getFirstDataDate();
        if (first == null) {
            return 0;
        }
        Calendar from = Calendar.getInstance();
        from.setTime(first);
        Calendar now = Calendar.getInstance();
        int periods;
        switch (period) {
            case WEEK:
                periods = (int) ((now.getTimeInMillis() - from.getTimeInMillis()) / (7L * 24 * 3600 * 1000)) + 1;
                break;
            case MONTH:
                periods = (now.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - from.get(Calendar.MONTH);
                break;
            default:
                periods = now.get(Calendar.YEAR) - from.get(Calendar.YEAR);
                break;
        }
        return Math.max(0, periods + 1 - FIRST_LOAD);
    }
}
