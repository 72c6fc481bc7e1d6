/*
 * Turns a Date into year, month and day, and reads that day's stored records from the matching
 * data presenter or ProHealthDataManager. It also works out heart-rate and blood-oxygen figures
 * from the readings. The single-record reads return the first match or null, and the list reads
 * pass on what the store gives. The figure methods drop non-positive readings, so missing data
 * gives zeros.
 */
package com.vallelia.veryfitpro.module.home;

import com.vallelia.veryfitpro.common.bean.BloodOxygen;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSpO2Item;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSport;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSportItem;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthActivityDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSpO2ItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportItemDataPresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The stored health records of one day (the summary's reads) and the heart-rate figures worked
 * out of a day's measurements. A zero measurement is no reading and is left out.
 */
public class HealthDataHelper {

    /**
     * Averages only positive readings and rounds to the nearest value: 70, 0 and 75 give 145/2 =
     * 72.5, which rounds to 73. Null, empty or all-zero lists give 0.
     */
    public static int getAvHeartRate(List<ProHealthHeartRateItem> items) {
        int sum = 0;
        int count = 0;
        if (items != null) {
            for (ProHealthHeartRateItem item : items) {
                if (item.getHeartRaveValue() > 0) {
                    sum += item.getHeartRaveValue();
                    count++;
                }
            }
        }
        // The float division keeps the fraction for rounding, and count is tested first so a zero
        // count never divides.
        return count == 0 ? 0 : Math.round(sum / (float) count);
    }

    /**
     * Starts from 0, so zero or negative readings never win, and null or empty lists give 0.
     */
    public static int getMaxHeartRate(List<ProHealthHeartRateItem> items) {
        int max = 0;
        if (items != null) {
            for (ProHealthHeartRateItem item : items) {
                max = Math.max(max, item.getHeartRaveValue());
            }
        }
        return max;
    }

    /**
     * year, month (1-12) and day of the date.
     */
    static int[] ymd(Date date) {
        // Calendar months count from 0, hence the plus one. The date is read in the default time
        // zone.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    static ProHealthSport getSport(Date date) {
        int[] d = ymd(date);
        List<ProHealthSport> list = ProHealthSportDataPresenter.getPresenter().get(d[0], d[1], d[2]);
        // Only the first of the day's matches is used. An empty result gives null, which the
        // presenter's selected-day reads replace with an empty record.
        return list.isEmpty() ? null : list.get(0);
    }

    static List<ProHealthSportItem> getSportItems(Date date) {
        int[] d = ymd(date);
        return ProHealthSportItemDataPresenter.getPresenter().get(d[0], d[1], d[2]);
    }

    /**
     * The sleep ending on that day (last night's sleep for today).
     */
    static ProHealthSleep getSleep(Date date) {
        int[] d = ymd(date);
        List<ProHealthSleep> list = ProHealthSleepDataPresenter.getPresenter().get(d[0], d[1], d[2]);
        return list.isEmpty() ? null : list.get(0);
    }

    static List<ProHealthSleepItem> getSleepItems(Date date) {
        int[] d = ymd(date);
        return ProHealthDataManager.getProHealthSleepItemByDay(d[0], d[1], d[2]);
    }

    static ProHealthHeartRate getHeartRate(Date date) {
        int[] d = ymd(date);
        return ProHealthDataManager.getProHealthHeartRateByDay(d[0], d[1], d[2]);
    }

    static List<ProHealthHeartRateItem> getHeartRateItems(Date date) {
        int[] d = ymd(date);
        return ProHealthHeartRateItemDataPresenter.getPresenter().get(d[0], d[1], d[2]);
    }

    static List<ProHealthActivity> getActivities(Date date) {
        int[] d = ymd(date);
        return ProHealthActivityDataPresenter.getPresenter().get(d[0], d[1], d[2]);
    }

    /**
     * Highest, lowest and average of the day's blood-oxygen samples (0 each without any).
     */
    static BloodOxygen getBloodOxygen(Date date) {
        int[] d = ymd(date);
        BloodOxygen oxygen = new BloodOxygen();
        int sum = 0;
        for (ProHealthSpO2Item item : ProHealthSpO2ItemDataPresenter.getPresenter().get(d[0], d[1], d[2])) {
            // Zero or negative samples are skipped, so they neither enter the list nor pull the
            // minimum or average down.
            if (item.getValue() <= 0) {
                continue;
            }
            oxygen.itemBeanList.add(new BloodOxygen.ItemBean(item.getOffset(), item.getValue()));
            sum += item.getValue();
            oxygen.maxBloodOxygen = Math.max(oxygen.maxBloodOxygen, item.getValue());
            // A minimum of 0 counts as unset, so the first kept sample seeds it: 96, 93 and 98
            // give a minimum of 93 and a maximum of 98.
            oxygen.minBloodOxygen = oxygen.minBloodOxygen == 0 ? item.getValue() : Math.min(oxygen.minBloodOxygen, item.getValue());
        }
        if (!oxygen.itemBeanList.isEmpty()) {
            // Divides by the kept count only: 96 + 93 + 98 = 287, and 287/3 = 95.67, which rounds
            // to 96. With nothing kept, the average stays as constructed.
            oxygen.avgBloodOxygen = Math.round(sum / (float) oxygen.itemBeanList.size());
        }
        return oxygen;
    }
}
