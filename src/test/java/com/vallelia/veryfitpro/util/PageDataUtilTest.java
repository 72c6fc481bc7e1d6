/*
 * Robolectric tests of PageDataUtil's chart pages. setUp stores daily step totals through the
 * sport presenter, and the tests read week, month and year pages of them around the fixed date
 * Wednesday 18 March 2026. A heart-rate test stores readings the same way and checks a day's
 * value. Expected arrays are indexed by day of week, day of month or month.
 */
package com.vallelia.veryfitpro.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.vallelia.veryfitpro.customview.DetailChart;
import com.vallelia.veryfitpro.data.database.ProDbUtils;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSport;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportDataPresenter;
import com.vallelia.veryfitpro.module.detail.PageTypeEnum;
import com.vallelia.veryfitpro.module.detail.WeekMonthYearEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PageDataUtilTest {
    private static final Date WED_18_MARCH = ProDbUtils.getDate(2026, 3, 18, 12, 0, 0);

    @Before
    public void setUp() {
        // With the US locale weeks start on Sunday, so the week of 18 March begins on Sunday the
        // 15th and array index 0 is Sunday.
        Locale.setDefault(Locale.US);
        // Monday 16 March (1000), Wednesday 18 March (3000) and 10 February (2000) are the only
        // days with steps.
        sport(2026, 3, 16, 1000);
        sport(2026, 3, 18, 3000);
        sport(2026, 2, 10, 2000);
    }

    private static void sport(int y, int m, int d, int steps) {
        ProHealthSport sport = new ProHealthSport();
        sport.setYear(y);
        sport.setMonth(m);
        sport.setDay(d);
        sport.setTotalStepCount(steps);
        ProHealthSportDataPresenter.getPresenter().add(sport);
    }

    @Test
    public void weekMonthAndYearPagesOfSteps() {
        List<DetailChart.PageData> weeks = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.WEEK, PageTypeEnum.SPORT, 1, WED_18_MARCH);
        assertEquals("2026-03-15", weeks.get(0).title);
        // Index 1 is Monday the 16th and index 3 is Wednesday the 18th; the other days have no row
        // and read 0.
        assertArrayEquals(new float[]{0, 1000, 0, 3000, 0, 0, 0}, weeks.get(0).values, 0);
        // the second load goes on after the first one's pages: the week before
        assertEquals("2026-03-08", PageDataUtil.getMorePageDatas(WeekMonthYearEnum.WEEK, PageTypeEnum.SPORT, 1, WED_18_MARCH).get(0).title);

        // With 2 pages asked for, index 0 is March and index 1 is February, newest first.
        DetailChart.PageData february = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.MONTH, PageTypeEnum.SPORT, 2, WED_18_MARCH).get(1);
        // February 2026 is not a leap month, so it has 28 values, and day 10 sits at index 9.
        assertEquals(28, february.values.length);
        assertEquals(2000, february.values[9], 0);

        // a year page holds each month's average over the days with data
        float[] year = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.YEAR, PageTypeEnum.SPORT, 1, WED_18_MARCH).get(0).values;
        // February: 2000 over one day gives 2000; March: (1000 + 3000) / 2 days gives 2000; days
        // without data don't lower the average.
        assertArrayEquals(new float[]{0, 2000, 2000, 0, 0, 0, 0, 0, 0, 0, 0, 0}, year, 0);
        // The first data date is the earliest stored day, 10 February, at midnight.
        assertEquals(ProDbUtils.getDate(2026, 2, 10, 0, 0, 0), PageDataUtil.getFirstDataDate());
    }

    @Test
    public void heartRateDayValueLeavesOutMissedReadings() {
        for (int value : new int[]{0, 70, 90}) {
            ProHealthHeartRateItem item = new ProHealthHeartRateItem();
            item.setYear(2026);
            item.setMonth(3);
            item.setDay(17);
            item.setHeartRaveValue(value);
            ProHealthHeartRateItemDataPresenter.getPresenter().add(item);
        }
        float[] week = PageDataUtil.getFirstPageDatas(WeekMonthYearEnum.WEEK, PageTypeEnum.HEARTRATE, 1, WED_18_MARCH).get(0).values;
        // Tuesday the 17th is index 2; the zero reading is skipped, so (70 + 90) / 2 = 80 rather
        // than 160 / 3.
        assertEquals(80, week[2], 0);
    }
}
