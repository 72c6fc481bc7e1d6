/*
 * Serves the summary tab. Getters read the selected day's records through HealthDataHelper and
 * fill in empty sport, sleep and heart-rate records, so those three never come back null. Sync,
 * live-data and connect events from the shared DeviceSynchPresenter and the BLE wrapper are passed
 * on to the attached view. attachView registers this presenter with both, and detachView removes
 * it, so each attach should be matched by a detach. The selected day is held as an index counted
 * back from today, and isOverDay lets the view notice that midnight has passed.
 */
package com.vallelia.veryfitpro.module.home;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.bean.BloodOxygen;
import com.vallelia.veryfitpro.common.ble.BaseConnCallBack;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.ble.IDeviceSynchView;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSport;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSportItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The summary tab's data: the records of the selected day (index 0 today, 1 yesterday, ...), read
 * from the database, and the band's sync, live data and link state handed on to the view.
 */
public class MainDataPresenter extends BasePresenter<IDeviceSynchView>
        implements DeviceSynchPresenter.ISynchDeviceCallback, DeviceSynchPresenter.IGetLiveCallback {
    /**
     * Days the date picker offers, today included.
     */
    static final int DAY_COUNT = 30;
    /**
     * Fallback step goal when nothing is stored under goal_step.
     */
    private static final int DEFAULT_STEP_GOAL = 10000;

    /**
     * Number of days back from today for the selected day, where 0 is today. No range check is
     * made here, and getDateByIndex accepts any value.
     */
    private int dateIndex;
    /**
     * Day key from the last check, in the form dayOfYear makes; isOverDay compares against it and
     * then updates it.
     */
    private int today = dayOfYear(new Date());

    /**
     * Passes link up and link down to the view as bleStateChange. The null checks cover events
     * that arrive while no view is attached.
     */
    private final BaseConnCallBack connCallBack = new BaseConnCallBack() {
        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            if (getView() != null) {
                getView().bleStateChange(true);
            }
        }

        @Override
        public void onConnectBreak() {
            super.onConnectBreak();
            if (getView() != null) {
                getView().bleStateChange(false);
            }
        }
    };

    @Override
    public void attachView(IDeviceSynchView view) {
        super.attachView(view);
        // Registered here and removed in detachView, so events are forwarded for as long as a view
        // is attached.
        DeviceSynchPresenter.getInstance().addSynchDeviceCallback(this).addGetLiveCallback(this);
        BleSdkWrapper.registerConnectCallBack(connCallBack);
    }

    @Override
    public void detachView() {
        DeviceSynchPresenter.getInstance().removeiSynchDeviceCallback(this);
        DeviceSynchPresenter.getInstance().removeGetLiveCallback(this);
        BleSdkWrapper.unregisterConnectCallBack(connCallBack);
        super.detachView();
    }

    public int getDateIndex() {
        return dateIndex;
    }

    public void setDateIndex(int dateIndex) {
        this.dateIndex = dateIndex;
    }

    /**
     * True once the calendar day has changed since the last call; index 0 then means the new day.
     */
    public boolean isOverDay() {
        int now = dayOfYear(new Date());
        // Storing now before returning means a change reports true only once; a second call on the
        // same day returns false.
        boolean isOver = now != today;
        today = now;
        return isOver;
    }

    private static int dayOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Year times 1000 plus day of year gives one number per day, because the day of year never
        // exceeds 366. Day 45 of year Y becomes Y*1000 + 45, so the key still changes across New
        // Year.
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Midnight of the day that many days before today.
     */
    static Date getDateByIndex(int index) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The time is zeroed first and the days are subtracted after, so index 1 is yesterday at
        // 00:00. Calendar carries the subtraction across month and year borders.
        c.add(Calendar.DAY_OF_MONTH, -index);
        return c.getTime();
    }

    private Date selectDate() {
        return getDateByIndex(dateIndex);
    }

    /**
     * A null date falls back to the selected day.
     */
    private static Date orSelect(Date date, int index) {
        return date == null ? getDateByIndex(index) : date;
    }

    public String getSelectDateStr(int index) {
        if (index == 0) {
            return IdoApp.getString(R.string.home_today);
        }
        // Any index but 0 shows as the yyyy-MM-dd date that many days back, so index 1 shows
        // yesterday's date.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(getDateByIndex(index));
    }

    /**
     * The selected day's step record, an empty one of that day if the band sent none.
     */
    public ProHealthSport getHealthSportBySelectDate() {
        Date date = selectDate();
        ProHealthSport sport = HealthDataHelper.getSport(date);
        // When the day has no record, an empty one is built carrying that day's year, month and
        // day.
        if (sport == null) {
            sport = new ProHealthSport();
            int[] d = HealthDataHelper.ymd(date);
            sport.setYear(d[0]);
            sport.setMonth(d[1]);
            sport.setDay(d[2]);
        }
        // Stored and new records alike get the selected day's midnight as their date.
        sport.setDate(date);
        return sport;
    }

    public ProHealthSleep getHealthSleepBySelectDate() {
        Date date = selectDate();
        ProHealthSleep sleep = HealthDataHelper.getSleep(date);
        if (sleep == null) {
            sleep = new ProHealthSleep();
            int[] d = HealthDataHelper.ymd(date);
            sleep.setYear(d[0]);
            sleep.setMonth(d[1]);
            sleep.setDay(d[2]);
        }
        sleep.setDate(date);
        return sleep;
    }

    public ProHealthHeartRate getHealthHeartRateBySelectDate() {
        Date date = selectDate();
        ProHealthHeartRate heartRate = HealthDataHelper.getHeartRate(date);
        if (heartRate == null) {
            // Unlike sport and sleep, the empty heart-rate record gets only the date, not year,
            // month and day.
            heartRate = new ProHealthHeartRate();
        }
        heartRate.setDate(date);
        return heartRate;
    }

    public BloodOxygen getBloodOxygenBySelectDate() {
        return HealthDataHelper.getBloodOxygen(selectDate());
    }

    public List<ProHealthSportItem> getHealthSportItemByDate(Date date) {
        return HealthDataHelper.getSportItems(orSelect(date, dateIndex));
    }

    public List<ProHealthSleepItem> getHealthSleepItemByDate(Date date) {
        return HealthDataHelper.getSleepItems(orSelect(date, dateIndex));
    }

    public List<ProHealthHeartRateItem> getHealthHeartRateItemByDate(Date date) {
        return HealthDataHelper.getHeartRateItems(orSelect(date, dateIndex));
    }

    /**
     * The day's timeline: the activities recorded by the band or the app, in time order.
     */
    public List<ProHealthActivity> getTimeLineBeanByDate(Date date) {
        // Copies into a new list so sorting leaves the source list untouched. The date is passed
        // on as given, with no fallback to the selected day.
        List<ProHealthActivity> list = new ArrayList<>(HealthDataHelper.getActivities(date));
        // Orders by seconds since midnight: 08:30:00 is 30600 and 09:05:10 is 32710, so the first
        // sorts earlier. The largest key is 86399, so the subtraction cannot overflow, and equal
        // times keep their stored order.
        java.util.Collections.sort(list, (a, b) -> (a.getHour() * 3600 + a.getMinute() * 60 + a.getSecond())
                - (b.getHour() * 3600 + b.getMinute() * 60 + b.getSecond()));
        return list;
    }

    /**
     * One value per day for the date picker, index 0 today: steps (type 1), sleep minutes (2) or
     * average heart rate (3).
     */
    public List<Integer> getAllValueByType(int type) {
        List<Integer> values = new ArrayList<>();
        // Queries each of the DAY_COUNT days on its own, one read per day. A missing record, or a
        // type other than 1 to 3, gives 0 for that day.
        for (int i = 0; i < DAY_COUNT; i++) {
            Date date = getDateByIndex(i);
            int value = 0;
            if (type == 1) {
                ProHealthSport sport = HealthDataHelper.getSport(date);
                value = sport == null ? 0 : sport.getTotalStepCount();
            } else if (type == 2) {
                ProHealthSleep sleep = HealthDataHelper.getSleep(date);
                value = sleep == null ? 0 : sleep.getTotalSleepMinutes();
            } else if (type == 3) {
                value = HealthDataHelper.getAvHeartRate(HealthDataHelper.getHeartRateItems(date));
            }
            values.add(value);
        }
        return values;
    }

    /**
     * The daily step goal set on the target screen, 10000 when none was set.
     */
    public static Goal getGoal(Date date) {
        Goal goal = new Goal();
        // Only the step goal is read, from the same key the target screen writes.
        goal.step = (int) SPUtils.get("goal_step", DEFAULT_STEP_GOAL);
        return goal;
    }

    /**
     * The next pull-to-refresh connection is followed by a sync.
     */
    public void setDeviceSyncState() {
        DeviceSynchPresenter.getInstance().setIsConnectedSynch(true);
    }

    public void startSynch() {
        DeviceSynchPresenter.getInstance().startSynch();
    }

    public void startGeLive() {
        DeviceSynchPresenter.getInstance().startGeLive();
    }

    public void stopGetLive() {
        DeviceSynchPresenter.getInstance().stopGetLive();
    }

    @Override
    public void synchSuccess() {
        if (getView() != null) {
            getView().synchComplete(true);
        }
    }

    @Override
    public void synchFaild() {
        IDeviceSynchView view = getView();
        if (view == null) {
            return;
        }
        view.synchComplete(false);
        // After a failed sync, a bound band that is not connected is also reported as a connection
        // timeout; an unbound band gets only the failure.
        if (BleSdkWrapper.isBind() && !BleSdkWrapper.isConnected()) {
            view.connectTimeout();
        }
    }

    @Override
    public void synchProgress(int progress) {
        if (getView() != null) {
            getView().synchProgress(progress);
        }
    }

    @Override
    public void synchStart() {
        if (getView() != null) {
            getView().synchStart();
        }
    }

    @Override
    public void getLive(LiveData liveData) {
        if (getView() != null) {
            getView().getLive(liveData);
        }
    }
}
