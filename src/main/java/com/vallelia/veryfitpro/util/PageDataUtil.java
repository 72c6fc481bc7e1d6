/*
 * Turns stored records into chart pages. A page request loads one map of day values for the chosen
 * type and keys them as yyyymmdd. Each page then finds its first day from the end date, the period
 * and its index, and reads days from that map. The index where the last first load stopped is kept
 * in a static field for the follow-up loads.
 */
package com.vallelia.veryfitpro.util;

import com.vallelia.veryfitpro.customview.DetailChart;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSpO2Item;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSport;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSpO2ItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportDataPresenter;
import com.vallelia.veryfitpro.module.detail.PageTypeEnum;
import com.vallelia.veryfitpro.module.detail.WeekMonthYearEnum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds the detail chart pages from the stored records. Page 0 is the period holding the end
 * date (today when none is given), page 1 the one before, and so on. Week and month pages hold a
 * value per day; year pages the average per day (of the days with data) of each month. Values:
 * steps, sleep minutes, average heart rate, average blood oxygen.
 */
public class PageDataUtil {
    /**
     * Set by getFirstPageDatas. getMorePageDatas starts from it and does not change it.
     */
    private static volatile int firstPageCount = 0;

    /**
     * Pages 0 to count - 1.
     */
    public static CopyOnWriteArrayList<DetailChart.PageData> getFirstPageDatas(WeekMonthYearEnum period, PageTypeEnum type, int count, Date endDate) {
        firstPageCount = count;
        return getPages(period, type, 0, count, endDate);
    }

    /**
     * The count pages after those of the last first load.
     */
    public static CopyOnWriteArrayList<DetailChart.PageData> getMorePageDatas(WeekMonthYearEnum period, PageTypeEnum type, int count, Date endDate) {
        return getPages(period, type, firstPageCount, count, endDate);
    }

    /**
     * The day of the oldest step, sleep or heart-rate record, null with none.
     */
    public static Date getFirstDataDate() {
        // The minimum works because yyyymmdd keys sort in date order.
        int first = Integer.MAX_VALUE;
        for (PageTypeEnum type : new PageTypeEnum[]{PageTypeEnum.SPORT, PageTypeEnum.SLEEP, PageTypeEnum.HEARTRATE}) {
            for (int key : loadDayValues(type).keySet()) {
                first = Math.min(first, key);
            }
        }
        if (first == Integer.MAX_VALUE) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        // Clearing first zeroes the time fields, so the result is midnight of that day.
        c.clear();
        // A key k gives the year k / 10000, the month k / 100 % 100 (minus one for Calendar) and
        // the day k % 100.
        c.set(first / 10000, first / 100 % 100 - 1, first % 100);
        return c.getTime();
    }

    /**
     * month is 1-based, so a day with month 3 and day 15 has a key ending in 0315.
     */
    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static int key(Calendar c) {
        // Calendar.MONTH counts from 0, hence the + 1.
        return key(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The value of each day with data, keyed yyyymmdd.
     */
    private static Map<Integer, Float> loadDayValues(PageTypeEnum type) {
        // Steps and sleep take one record per day, and a later record for the same day overwrites
        // an earlier one. Heart rate and every other type go through sums and are averaged.
        Map<Integer, Float> values = new HashMap<>();
        Map<Integer, int[]> sums = new HashMap<>();
        switch (type) {
            case SPORT:
                for (ProHealthSport sport : ProHealthSportDataPresenter.getPresenter().get()) {
                    values.put(key(sport.getYear(), sport.getMonth(), sport.getDay()), (float) sport.getTotalStepCount());
                }
                return values;
            case SLEEP:
                for (ProHealthSleep sleep : ProHealthSleepDataPresenter.getPresenter().get()) {
                    values.put(key(sleep.getYear(), sleep.getMonth(), sleep.getDay()), (float) sleep.getTotalSleepMinutes());
                }
                return values;
            case HEARTRATE:
                for (ProHealthHeartRateItem item : ProHealthHeartRateItemDataPresenter.getPresenter().get()) {
                    addSample(sums, key(item.getYear(), item.getMonth(), item.getDay()), item.getHeartRaveValue());
                }
                break;
            default:
                for (ProHealthSpO2Item item : ProHealthSpO2ItemDataPresenter.getPresenter().get()) {
                    addSample(sums, key(item.getYear(), item.getMonth(), item.getDay()), item.getValue());
                }
                break;
        }
        for (Map.Entry<Integer, int[]> entry : sums.entrySet()) {
            // A rounded whole-number mean stored as a float. Samples 70 and 71 give 70.5, which
            // rounds to 71.
            values.put(entry.getKey(), Math.round(entry.getValue()[0] / (float) entry.getValue()[1]) * 1f);
        }
        return values;
    }

    private static void addSample(Map<Integer, int[]> sums, int key, int value) {
        // Zero and negative readings are skipped, so a day with only such readings gets no entry.
        // sum[0] holds the total and sum[1] the count.
        if (value <= 0) {
            return;
        }
        int[] sum = sums.get(key);
        if (sum == null) {
            sum = new int[2];
            sums.put(key, sum);
        }
        sum[0] += value;
        sum[1]++;
    }

    private static CopyOnWriteArrayList<DetailChart.PageData> getPages(WeekMonthYearEnum period, PageTypeEnum type, int from, int count, Date endDate) {
        CopyOnWriteArrayList<DetailChart.PageData> pages = new CopyOnWriteArrayList<>();
        // Loaded once per request and shared by every page built from it.
        Map<Integer, Float> dayValues = loadDayValues(type);
        for (int page = from; page < from + count; page++) {
            pages.add(getPage(period, page, endDate == null ? new Date() : endDate, dayValues));
        }
        return pages;
    }

    private static DetailChart.PageData getPage(WeekMonthYearEnum period, int page, Date endDate, Map<Integer, Float> dayValues) {
        Calendar start = Calendar.getInstance();
        start.setTime(endDate);
        // Only the date part matters from here on, because keys ignore the time.
        start.set(Calendar.HOUR_OF_DAY, 0);
        switch (period) {
            case WEEK:
                // Steps back to the locale's first day of the week. With Wednesday (4) and a
                // Monday start (2), (4 - 2 + 7) % 7 goes back 2 days. The + 7 keeps Sunday (1)
                // with a Monday start at 6 rather than negative.
                start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - start.getFirstDayOfWeek() + 7) % 7));
                start.add(Calendar.WEEK_OF_YEAR, -page);
                return dayPage(start, 7, dayValues, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start.getTime()));
            case MONTH:
                // Set to the first before stepping back, so the page starts at that month's first
                // day.
                start.set(Calendar.DAY_OF_MONTH, 1);
                start.add(Calendar.MONTH, -page);
                // One value per real day of that month, 28 to 31 in all.
                return dayPage(start, start.getActualMaximum(Calendar.DAY_OF_MONTH), dayValues,
                        new SimpleDateFormat("yyyy-MM", Locale.US).format(start.getTime()));
            default:
                start.set(Calendar.DAY_OF_YEAR, 1);
                start.add(Calendar.YEAR, -page);
                String title = String.valueOf(start.get(Calendar.YEAR));
                float[] values = new float[12];
                for (int month = 0; month < 12; month++) {
                    float sum = 0;
                    int days = 0;
                    // start moves forward a day at a time, so this is the length of the month
                    // being summed, and after the inner loop it sits on the next month's first
                    // day.
                    int length = start.getActualMaximum(Calendar.DAY_OF_MONTH);
                    for (int d = 0; d < length; d++) {
                        Float value = dayValues.get(key(start));
                        // Days without data or with zero are left out of the average.
                        if (value != null && value > 0) {
                            sum += value;
                            days++;
                        }
                        start.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    // Days of 8000, 6000 and 7000 steps give 7000. A month with no data gives 0.
                    values[month] = days == 0 ? 0 : Math.round(sum / days);
                }
                return new DetailChart.PageData(title, values);
        }
    }

    /**
     * Advances the caller's calendar by days. Callers format the title before this runs, so the
     * title is the page's first day. Days with no entry show 0.
     */
    private static DetailChart.PageData dayPage(Calendar start, int days, Map<Integer, Float> dayValues, String title) {
        float[] values = new float[days];
        for (int i = 0; i < days; i++) {
            Float value = dayValues.get(key(start));
            values[i] = value == null ? 0 : value;
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new DetailChart.PageData(title, values);
    }
}
