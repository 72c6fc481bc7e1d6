/*
 * Copies health records from a connected wearable (daily activity totals, sleep, heart rate, blood
 * pressure, workouts, GPS tracks, SpO2, per-second heart rate and swimming) into the app's own
 * database beans, and hands each bean to its matching presenter for storage. Every bean is stamped
 * with the address of the last connected device. Summary converters build a fresh bean and call
 * addOrUpdate. Most item converters map the whole list first, delete the day's stored rows only
 * when isHealthOnly is false, then insert everything in one addTx call. Sleep, blood pressure,
 * workouts and per-second heart rate add their own duplicate, overlap, offset or merge handling on
 * top of that pattern.
 */
package com.vallelia.veryfitpro.data.database.sync;

import android.util.Log;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecond;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecondItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSpO2;
import com.vallelia.ble.data.manage.database.HealthSpO2Item;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.data.manage.database.HealthSwimming;
import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsItem;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.veryfitpro.data.database.ProDbUtils;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivityDao;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressed;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItemDao;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGps;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGpsItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateSecond;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateSecondItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateSecond_Interval;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepDao;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSpO2;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSpO2Item;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSport;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSportItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimming;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimmingDetail;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthActivityDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthBloodPressedDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthBloodPressedItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthGpsDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthGpsItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateSecondDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSpO2DataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSpO2ItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSwimmingDataPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only stateless static converters, so there is no shared state between calls; the only
 * common input is the device address read fresh by getMacAddress on each conversion.
 */
@SuppressWarnings("ALL")
class BleSdkDataConvertHandler {

    /**
     * Reads mDeviceAddress from the last connected device info each time it is called, and every
     * bean written by this class is stamped with this value. Item converters read it once before
     * their loop so all items in one batch share the same address.
     */
    static String getMacAddress() {
        return LocalDataManager.getLastConnectedDeviceInfo().mDeviceAddress;
    }

    /**
     * Null input is ignored. Each daily total is copied field for field, and the presenter's
     * addOrUpdate decides whether the day is inserted or replaced.
     */
    static void  convertSportData(HealthSport healthSport) {
        if (healthSport == null) {
            return;
        }
        ProHealthSport sport = new ProHealthSport();
        sport.setMacAddress(getMacAddress());
        sport.setYear(healthSport.getYear());
        sport.setMonth(healthSport.getMonth());
        sport.setDay(healthSport.getDay());
        sport.setTotalStepCount(healthSport.getTotalStepCount());
        sport.setTotalCalory(healthSport.getTotalCalory());
        sport.setTotalDistance(healthSport.getTotalDistance());
        sport.setTotalActiveTime(healthSport.getTotalActiveTime());
        sport.setStartTime(healthSport.getStartTime());
        sport.setTimeSpace(healthSport.getTimeSpace());
        sport.setDate(healthSport.getDate());
        ProHealthSportDataPresenter.getPresenter().addOrUpdate(sport);
    }

    /**
     * Returns before touching the database when the summary is null or the list is empty, so an
     * empty sync never wipes stored items. The day to clear is taken from the summary, not from
     * the items, so the items are expected to belong to that same day.
     */
    static void convertSportItemData(HealthSport sport, List<HealthSportItem> sportItems, boolean isHealthOnly) {
        if (sport == null) {
            return;
        }
        if (sportItems == null || sportItems.size() == 0) {
            return;
        }
        // The whole list is built before any delete, so a failure while mapping leaves the stored
        // rows intact.
        List<ProHealthSportItem> list = new ArrayList<>();
        String macAddress = BleSdkDataConvertHandler.getMacAddress();
        for (HealthSportItem item : sportItems) {
            ProHealthSportItem proHealthSportItem = new ProHealthSportItem();
            proHealthSportItem.setMacAddress(macAddress);
            proHealthSportItem.setYear(item.getYear());
            proHealthSportItem.setMonth(item.getMonth());
            proHealthSportItem.setDay(item.getDay());
            proHealthSportItem.setStepCount(item.getStepCount());
            proHealthSportItem.setActiveTime(item.getActiveTime());
            proHealthSportItem.setCalory(item.getCalory());
            proHealthSportItem.setDistance(item.getDistance());
            proHealthSportItem.setDate(item.getDate());
            list.add(proHealthSportItem);
        }
        // When isHealthOnly is false the batch is treated as the full set for the day: old rows
        // for that year, month and day are removed, then the new ones are added. When it is true
        // the batch is appended and nothing is deleted.
        if (!isHealthOnly) {
            ProHealthSportItemDataPresenter.getPresenter().delete(sport.getYear(), sport.getMonth(), sport.getDay());
        }
        ProHealthSportItemDataPresenter.getPresenter().addTx(list);
    }

    /**
     * Saves the sleep summary as it arrives, with no minimum-length check and no comparison with
     * stored nights; convertSleepAndItemData applies those rules instead.
     */
    static void convertSleepData(HealthSleep healthSleep) {
        if (healthSleep == null) {
            return;
        }
        ProHealthSleep healthSleepNew = new ProHealthSleep();
        healthSleepNew.setMacAddress(getMacAddress());
        healthSleepNew.setYear(healthSleep.getYear());
        healthSleepNew.setMonth(healthSleep.getMonth());
        healthSleepNew.setDay(healthSleep.getDay());
        healthSleepNew.setSleepEndedTimeH(healthSleep.getSleepEndedTimeH());
        healthSleepNew.setSleepEndedTimeM(healthSleep.getSleepEndedTimeM());
        healthSleepNew.setTotalSleepMinutes(healthSleep.getTotalSleepMinutes());
        healthSleepNew.setLightSleepCount(healthSleep.getLightSleepCount());
        healthSleepNew.setDeepSleepCount(healthSleep.getDeepSleepCount());
        healthSleepNew.setAwakeCount(healthSleep.getAwakeCount());
        healthSleepNew.setLightSleepMinutes(healthSleep.getLightSleepMinutes());
        healthSleepNew.setDeepSleepMinutes(healthSleep.getDeepSleepMinutes());
        healthSleepNew.setSleepScore(healthSleep.getSleepScore());
        healthSleepNew.setDate(healthSleep.getDate());
        ProHealthSleepDataPresenter.getPresenter().addOrUpdate(healthSleepNew);
    }

    /**
     * Every item takes the summary's end hour and minute rather than a value of its own, which
     * ties all items of one night to that night's end time. Unlike the sport and heart-rate item
     * converters, this one never deletes stored items first; it only appends.
     */
    static void convertSleepItemData(HealthSleep healthSleep, List<HealthSleepItem> healthSleepItems) {
        if (healthSleep == null) {
            return;
        }
        if (healthSleepItems == null || healthSleepItems.size() == 0) {
            return;
        }
        List<ProHealthSleepItem> list = new ArrayList<>();
        String macAddress = BleSdkDataConvertHandler.getMacAddress();
        for (HealthSleepItem item : healthSleepItems) {
            ProHealthSleepItem proHealthSleepItem = new ProHealthSleepItem();
            proHealthSleepItem.setMacAddress(macAddress);
            proHealthSleepItem.setYear(item.getYear());
            proHealthSleepItem.setMonth(item.getMonth());
            proHealthSleepItem.setDay(item.getDay());
            proHealthSleepItem.setSleepEndedTimeH(healthSleep.getSleepEndedTimeH());
            proHealthSleepItem.setSleepEndedTimeM(healthSleep.getSleepEndedTimeM());
            proHealthSleepItem.setOffsetMinute(item.getOffsetMinute());
            proHealthSleepItem.setSleepStatus(item.getSleepStatus());
            list.add(proHealthSleepItem);
        }
        ProHealthSleepItemDataPresenter.getPresenter().addTx(list);
    }

    /**
     * 根据睡眠数据信息，获得对应的睡眠详情列表.
     */
    public static List<ProHealthSleepItem> getSleepItemData(HealthSleep healthSleep, List<HealthSleepItem> healthSleepItems) {
        // Returns null rather than an empty list when either input is missing. In
        // convertSleepAndItemData the same checks have already passed, so the null branch is never
        // reached from there.
        if (healthSleep == null) {
            return null;
        }
        if (healthSleepItems == null || healthSleepItems.size() == 0) {
            return null;
        }
        // These log lines and the per-item toString calls go to the special log path, so every
        // converted sleep item is recorded there whichever branch of convertSleepAndItemData
        // called this.
        LogUtil.dAndSave("未有睡眠item重复，即将添加如下数据：", LogPath.SPECIAL_PATH);
        LogUtil.dAndSave("---------------------------开始2-------------------------", LogPath.SPECIAL_PATH);
        List<ProHealthSleepItem> list = new ArrayList<>();
        String macAddress = BleSdkDataConvertHandler.getMacAddress();
        for (HealthSleepItem item : healthSleepItems) {
            ProHealthSleepItem proHealthSleepItem = new ProHealthSleepItem();
            proHealthSleepItem.setMacAddress(macAddress);
            proHealthSleepItem.setYear(item.getYear());
            proHealthSleepItem.setMonth(item.getMonth());
            proHealthSleepItem.setDay(item.getDay());
            proHealthSleepItem.setSleepEndedTimeH(healthSleep.getSleepEndedTimeH());
            proHealthSleepItem.setSleepEndedTimeM(healthSleep.getSleepEndedTimeM());
            proHealthSleepItem.setOffsetMinute(item.getOffsetMinute());
            proHealthSleepItem.setSleepStatus(item.getSleepStatus());
            list.add(proHealthSleepItem);
            LogUtil.dAndSave(proHealthSleepItem.toString(), LogPath.SPECIAL_PATH);
        }
        LogUtil.dAndSave("----------------------------结束2------------------------", LogPath.SPECIAL_PATH);
        return list;
    }


    /**
     * Uses the same field mapping as convertSleepData but returns the bean instead of saving it,
     * so the caller can set an id before choosing between add and update. A null input gives null.
     */
    public static ProHealthSleep getProSleepData(HealthSleep healthSleep) {
        if (healthSleep == null) {
            return null;
        }
        ProHealthSleep sleep = new ProHealthSleep();
        sleep.setMacAddress(getMacAddress());
        sleep.setYear(healthSleep.getYear());
        sleep.setMonth(healthSleep.getMonth());
        sleep.setDay(healthSleep.getDay());
        sleep.setSleepEndedTimeH(healthSleep.getSleepEndedTimeH());
        sleep.setSleepEndedTimeM(healthSleep.getSleepEndedTimeM());
        sleep.setTotalSleepMinutes(healthSleep.getTotalSleepMinutes());
        sleep.setLightSleepCount(healthSleep.getLightSleepCount());
        sleep.setDeepSleepCount(healthSleep.getDeepSleepCount());
        sleep.setAwakeCount(healthSleep.getAwakeCount());
        sleep.setLightSleepMinutes(healthSleep.getLightSleepMinutes());
        sleep.setDeepSleepMinutes(healthSleep.getDeepSleepMinutes());
        sleep.setSleepScore(healthSleep.getSleepScore());
        sleep.setDate(healthSleep.getDate());
        LogUtil.dAndSave("存储到数据库的睡眠数据是：" + sleep, LogPath.SPECIAL_PATH);
        return sleep;
    }

    /**
     * 保存睡眠和睡眠详情数据：
     * 1.当天无睡眠数据时直接存储，
     * 2.否则与数据库中同一天的数据比较起止时间，完全相同则不添加，有重叠则更新。
     */
    public static void convertSleepAndItemData(HealthSleep healthSleep, List<HealthSleepItem> healthSleepItems) {
        if (healthSleep == null) {
            return;
        }
        if (healthSleepItems == null || healthSleepItems.size() == 0) {
            return;
        }
        // The check uses "less than or equal", so a night of exactly 180 minutes is dropped and
        // 181 is kept. It runs before any lookup, so a short record neither inserts a row nor
        // replaces a stored night.
        if (healthSleep.getTotalSleepMinutes() <= 180) {
            //睡眠数据需超过180分钟。
            return;
        }

        // The stored nights for the same date are fetched using the address from
        // ProDbUtils.getConnectedDeviceMacAddress, while the beans themselves are stamped through
        // getMacAddress.
        List<ProHealthSleep> sleeps = ProHealthSleepDataPresenter.getPresenter().getWithMacAddressAndCustom(ProDbUtils.getConnectedDeviceMacAddress(),
                ProHealthSleepDao.Properties.Year.eq(healthSleep.getYear()),
                ProHealthSleepDao.Properties.Month.eq(healthSleep.getMonth()),
                ProHealthSleepDao.Properties.Day.eq(healthSleep.getDay()));
        // With no stored night for the date, the summary goes in through add rather than
        // addOrUpdate, and its items follow in one transaction.
        if (sleeps == null || sleeps.size() == 0) {
            LogUtil.dAndSave("第一条睡眠数据，直接添加", LogPath.SPECIAL_PATH);
            //当前日期无睡眠数据，直接添加睡眠数据和详情数据
            ProHealthSleepDataPresenter.getPresenter().add(getProSleepData(healthSleep));
            ProHealthSleepItemDataPresenter.getPresenter().addTx(getSleepItemData(healthSleep, healthSleepItems));
            return;
        }

        // Both times are counted in minutes since midnight. For example, an end of 7:30 gives 450,
        // and 480 minutes of sleep gives a start of -30, meaning 23:30 the evening before. The
        // start can therefore be negative, and the same scale is used for stored nights so the
        // comparison stays consistent.
        int newSleepEndTimeInner = healthSleep.getSleepEndedTimeH() * 60 + healthSleep.getSleepEndedTimeM();
        int newSleepStartTimeInner = newSleepEndTimeInner - healthSleep.getTotalSleepMinutes();
        // Stored nights are checked in the order returned. The first night that matches exactly
        // stops the method, and the first night that overlaps is replaced. If no stored night
        // matches or overlaps, the loop ends and nothing is saved, so a second, separate night on
        // the same date is not stored.
        for (int i = 0; i < sleeps.size(); i++) {
            int oldSleepEndTimeInner = sleeps.get(i).getSleepEndedTimeH() * 60 + sleeps.get(i).getSleepEndedTimeM();
            int oldSleepStartTimeInner = oldSleepEndTimeInner - sleeps.get(i).getTotalSleepMinutes();
            if (oldSleepStartTimeInner == newSleepStartTimeInner && oldSleepEndTimeInner == newSleepEndTimeInner) {
                //有一模一样的数据了，不添加
                LogUtil.dAndSave("有一模一样的数据了，不添加：", LogPath.SPECIAL_PATH);
                return;
            }
            // The overlap test is delegated to TimeUtil.checkSleepDataValid with the old start and
            // end first and the new start and end second. A true result means the new night
            // replaces that stored row.
            if (TimeUtil.checkSleepDataValid(oldSleepStartTimeInner, oldSleepEndTimeInner, newSleepStartTimeInner, newSleepEndTimeInner)) {
                //有重叠的数据了，添加
                LogUtil.dAndSave("有重叠的数据了，添加：", LogPath.SPECIAL_PATH);

                ProHealthSleep proSleepData = getProSleepData(healthSleep);
                // Copying the stored sleepDataId makes update overwrite the existing row instead
                // of creating a second one for the same night.
                proSleepData.setSleepDataId(sleeps.get(i).getSleepDataId());

                ProHealthSleepDataPresenter.getPresenter().update(proSleepData);
                // Old items are matched by day and by the stored record's end time. This works
                // because stored items copy their end time from the summary, not from the item.
                ProHealthSleepItemDataPresenter.getPresenter().deleteProHealthSleepItemByDayAndEndTime(healthSleep.getYear(), healthSleep.getMonth(), healthSleep.getDay(),
                        sleeps.get(i).getSleepEndedTimeH(), sleeps.get(i).getSleepEndedTimeM());
                // The old end time for the delete above is read from sleeps.get(i), a separate
                // object from proSleepData, so the update does not change it. The replacement
                // items then carry the new summary's end time.
                List<ProHealthSleepItem> proHealthSleepItemData = getSleepItemData(healthSleep, healthSleepItems);
                ProHealthSleepItemDataPresenter.getPresenter().addTx(proHealthSleepItemData);
                return;
            }
        }

    }

    /**
     * Looks up the stored heart-rate summary for the day and, if there is one, overwrites its
     * fields in place. The stored object, with whatever id it carries, is what goes back through
     * addOrUpdate, so a second sync of the same day reuses the existing record instead of building
     * a new one.
     */
    static void convertHeartRateData(HealthHeartRate heartRate) {
        if (heartRate == null) {
            return;
        }

        ProHealthHeartRate newHeartRate;
        // The lookup is by year, month and day only; the device address is overwritten afterwards,
        // so a day stored under another device is taken over by the current one.
        ProHealthHeartRate oldHeartRate = ProHealthDataManager.getProHealthHeartRateByDay(heartRate.getYear(),
                heartRate.getMonth(),
                heartRate.getDay());
        if (oldHeartRate == null) {
            newHeartRate = new ProHealthHeartRate();
        } else {
            newHeartRate = oldHeartRate;
        }
        newHeartRate.setMacAddress(getMacAddress());
        newHeartRate.setYear(heartRate.getYear());
        newHeartRate.setMonth(heartRate.getMonth());
        newHeartRate.setDay(heartRate.getDay());

        newHeartRate.setStartTime(heartRate.getStartTime());
        newHeartRate.setSilentHeart(heartRate.getSilentHeart());

        newHeartRate.setWarmUpThreshold(heartRate.getWarmUpThreshold());
        newHeartRate.setBurn_fat_mins(heartRate.getBurn_fat_mins());
        newHeartRate.setAerobic_threshold(heartRate.getAerobic_threshold());
        newHeartRate.setAnaerobicThreshold(heartRate.getAnaerobicThreshold());
        newHeartRate.setWarmUpMins(heartRate.getWarmUpMins());
        newHeartRate.setLimit_threshold(heartRate.getLimit_threshold());
        newHeartRate.setBurn_fat_threshold(heartRate.getBurn_fat_threshold());
        newHeartRate.setBurn_fat_mins(heartRate.getBurn_fat_mins());
        newHeartRate.setAerobic_mins(heartRate.getAerobic_mins());
        newHeartRate.setAnaerobicMins(heartRate.getAnaerobicMins());
        newHeartRate.setLimit_mins(heartRate.getLimit_mins());

        newHeartRate.setRange1(heartRate.getRange1());
        newHeartRate.setRange2(heartRate.getRange2());
        newHeartRate.setRange3(heartRate.getRange3());
        newHeartRate.setRange4(heartRate.getRange4());
        newHeartRate.setRange5(heartRate.getRange5());
        newHeartRate.setDate(heartRate.getDate());
        ProHealthHeartRateDataPresenter.getPresenter().addOrUpdate(newHeartRate);
    }


    /**
     * Follows the same build, optional delete and addTx pattern as convertSportItemData. When
     * isHealthOnly is false, the day's stored items are cleared using the summary's date fields.
     */
    static void convertHeartRateItemData(HealthHeartRate healthHeartRate, List<HealthHeartRateItem> healthHeartRateItems, boolean isHealthOnly) {
        if (healthHeartRate == null) {
            return;
        }
        if (healthHeartRateItems == null || healthHeartRateItems.size() == 0) {
            return;
        }
        List<ProHealthHeartRateItem> list = new ArrayList<>();
        String macAddress = BleSdkDataConvertHandler.getMacAddress();
        for (HealthHeartRateItem item : healthHeartRateItems) {
            ProHealthHeartRateItem proHeartRateItem = new ProHealthHeartRateItem();
            proHeartRateItem.setMacAddress(macAddress);
            proHeartRateItem.setYear(item.getYear());
            proHeartRateItem.setMonth(item.getMonth());
            proHeartRateItem.setDay(item.getDay());
            proHeartRateItem.setOffsetMinute(item.getOffsetMinute());
            proHeartRateItem.setHeartRaveValue(item.getHeartRaveValue());
            proHeartRateItem.setDate(item.getDate());
            list.add(proHeartRateItem);
        }
        if (!isHealthOnly) {
            ProHealthHeartRateItemDataPresenter.getPresenter().delete(healthHeartRate.getYear(),
                    healthHeartRate.getMonth(),
                    healthHeartRate.getDay());
        }
        ProHealthHeartRateItemDataPresenter.getPresenter().addTx(list);
    }

    /**
     * Copies the daily blood-pressure summary, including minute_offset, which
     * convertBloodPressureItemData uses as the starting minute for that day's readings.
     */
    static void convertBloodPressureData(HealthBloodPressed bloodPressed) {
        if (bloodPressed == null) {
            return;
        }
        ProHealthBloodPressed proBloodPressed = new ProHealthBloodPressed();
        proBloodPressed.setMacAddress(getMacAddress());
        proBloodPressed.setYear(bloodPressed.getYear());
        proBloodPressed.setMonth(bloodPressed.getMonth());
        proBloodPressed.setDay(bloodPressed.getDay());
        proBloodPressed.setMax_bp(bloodPressed.getMax_bp());
        proBloodPressed.setMinute_offset(bloodPressed.getMinute_offset());
        proBloodPressed.setSleep_avg_bp(bloodPressed.getSleep_avg_bp());
        proBloodPressed.setDate(bloodPressed.getDate());
        ProHealthBloodPressedDataPresenter.getPresenter().addOrUpdate(proBloodPressed);
    }

    /**
     * Item offsets are gaps in minutes between readings. A running total, starting at the
     * summary's minute_offset, turns each gap into a time of day. For example, a start of 60 with
     * item offsets 30 and 15 gives readings at 1:30 and 1:45. Only stored rows with DataFrom 2 and
     * the same date are considered, and those are the rows this method itself writes.
     */
    static void convertBloodPressureItemData(HealthBloodPressed bloodPressed, List<HealthBloodPressedItem> healthBloodPressedItems, boolean isHealthOnly) {
        if (bloodPressed == null) {
            return;
        }
        if (healthBloodPressedItems == null || healthBloodPressedItems.size() == 0) {
            return;
        }
        List<ProHealthBloodPressedItem> list = new ArrayList<>();
        String macAddress = BleSdkDataConvertHandler.getMacAddress();
        for (HealthBloodPressedItem item : healthBloodPressedItems) {
            ProHealthBloodPressedItem entity = new ProHealthBloodPressedItem();
            entity.setMacAddress(macAddress);
            entity.setYear(item.getYear());
            entity.setMonth(item.getMonth());
            entity.setDay(item.getDay());
            entity.setOffset(item.getOffset());
            entity.setDias_blood(item.getDias_blood());
            entity.setSys_blood(item.getSys_blood());
            entity.setDate(item.getDate());
            list.add(entity);
        }
        int minuteOffset = bloodPressed.getMinute_offset();
        // For a full sync, the device-sourced rows for this date are deleted and times restart
        // from minute_offset. When appending, the offsets of the stored rows are added first so
        // new readings continue after them. For example, a start of 60, stored offsets totalling
        // 90 and a new item offset of 30 give 180, which is 3:00.
        if (!isHealthOnly) {
            ProHealthBloodPressedItemDataPresenter.getPresenter().deleteWithMacAddressAndCustom(macAddress,
                    ProHealthBloodPressedItemDao.Properties.DataFrom.eq(2),
                    ProHealthBloodPressedItemDao.Properties.Date.eq(bloodPressed.getDate()));
        } else {
            List<ProHealthBloodPressedItem> oldBpItems = ProHealthBloodPressedItemDataPresenter.getPresenter()
                    .getWithMacAddressAndCustom(macAddress,
                            ProHealthBloodPressedItemDao.Properties.DataFrom.eq(2),
                            ProHealthBloodPressedItemDao.Properties.Date.eq(bloodPressed.getDate()));

            if (oldBpItems != null && oldBpItems.size() > 0) {
                //把之前已存储数据的偏移也累加进来
                for (ProHealthBloodPressedItem bpItem : oldBpItems) {
                    minuteOffset += bpItem.getOffset();
                }
            }
        }

        // The list items are mutated here and saved one at a time through addOrUpdate, not in one
        // transaction as the other item converters do.
        for (ProHealthBloodPressedItem item : list) {
            minuteOffset += item.getOffset();
            // The offset is added before this filter, so a skipped reading still moves later
            // readings forward. Only an offset of 255 combined with a zero diastolic or systolic
            // value is skipped; a reading with offset 255 and two non-zero values is kept.
            if (item.getOffset() == 255 && (item.getDias_blood() == 0 || item.getSys_blood() == 0)) {//过滤255的无效数据
                continue;
            }
            // No wrap past midnight is applied here. A total of 1500 gives hour 25 and minute 0,
            // and the resulting date is left to ProDbUtils.getDate.
            int hour = minuteOffset / 60;
            int min = minuteOffset % 60;

            item.setRecordDate(ProDbUtils.getDate(item.getYear(), item.getMonth(), item.getDay(), hour, min, 0));
            // DataFrom 2 is the marker that the delete and lookup queries above filter on, so it
            // must be set for later syncs to find these rows.
            item.setDataFrom(2);
            ProHealthBloodPressedItemDataPresenter.getPresenter().addOrUpdate(item);
        }
    }

    /**
     * Workouts are tagged DataFrom 2. Whether a workout is matched to a stored one by its exact
     * start second depends on the device's ex_gps support flag.
     */
    static void convertActivityData(HealthActivity healthActivity) {
        if (healthActivity == null) {
            return;
        }
        ProHealthActivity activity = new ProHealthActivity();
        activity.setMacAddress(getMacAddress());
        activity.setYear(healthActivity.getYear());
        activity.setMonth(healthActivity.getMonth());
        activity.setDay(healthActivity.getDay());
        activity.setHour(healthActivity.getHour());
        activity.setMinute(healthActivity.getMinute());
        activity.setSecond(healthActivity.getSecond());
        activity.setHr_data_interval_minute(healthActivity.getHr_data_interval_minute());
        activity.setType(healthActivity.getType());
        activity.setStep(healthActivity.getStep());
        activity.setDurations(healthActivity.getDurations());
        activity.setCalories(healthActivity.getCalories());
        activity.setDistance(healthActivity.getDistance());
        activity.setAvg_hr_value(healthActivity.getAvg_hr_value());
        activity.setMax_hr_value(healthActivity.getMax_hr_value());
        activity.setWarmUpMins(healthActivity.getWarmUpMins());
        activity.setBurn_fat_mins(healthActivity.getBurn_fat_mins());
        activity.setAerobic_mins(healthActivity.getAerobic_mins());
        activity.setAnaerobicMins(healthActivity.getAnaerobicMins());
        activity.setLimit_mins(healthActivity.getLimit_mins());
        activity.setHr_data_vlaue_json(healthActivity.getHr_data_vlaue_json());
        activity.setDate(healthActivity.getDate());
        activity.setDataFrom(2);

        // When support info exists and ex_gps is true, a stored DataFrom 2 workout with the same
        // year through second is updated by reusing its activityId. Otherwise a new row is added.
        // The query has no address filter, and only the first match is used. Without that flag, or
        // with no support info, the presenter's addOrUpdate decides.
        SupportFunctionInfo sportSupport = LocalDataManager.getSupportFunctionInfo();
        //按开始时间去重
        if (sportSupport != null && sportSupport.ex_gps) {
            List<ProHealthActivity> list = ProHealthActivityDataPresenter.getPresenter().get(ProHealthActivityDao.Properties.Year.eq(activity.getYear()),
                    ProHealthActivityDao.Properties.Month.eq(activity.getMonth()),
                    ProHealthActivityDao.Properties.Day.eq(activity.getDay()),
                    ProHealthActivityDao.Properties.Hour.eq(activity.getHour()),
                    ProHealthActivityDao.Properties.Minute.eq(activity.getMinute()),
                    ProHealthActivityDao.Properties.Second.eq(activity.getSecond()),
                    ProHealthActivityDao.Properties.DataFrom.eq(2));
            if (list == null || list.size() == 0) {
                ProHealthActivityDataPresenter.getPresenter().add(activity);
            } else {
                ProHealthActivity proActivity = list.get(0);
                activity.setActivityId(proActivity.getActivityId());
                ProHealthActivityDataPresenter.getPresenter().update(activity);
            }
        } else {
            //保存运动详情数据
            ProHealthActivityDataPresenter.getPresenter().addOrUpdate(activity);
        }
    }

    /**
     * The GPS summary is always passed to add, never addOrUpdate, and there is no lookup for an
     * existing track with the same start time.
     */
    static void convertGpsData(HealthGps healthGps) {
        if (healthGps == null) {
            return;
        }

        ProHealthGps proHealthGps = new ProHealthGps();
        proHealthGps.setMacAddress(getMacAddress());
        proHealthGps.setYear(healthGps.getYear());
        proHealthGps.setMonth(healthGps.getMonth());
        proHealthGps.setDay(healthGps.getDay());
        proHealthGps.setHour(healthGps.getHour());
        proHealthGps.setMinute(healthGps.getMinute());
        proHealthGps.setSecond(healthGps.getSecond());
        proHealthGps.setData_interval(healthGps.getData_interval());
        proHealthGps.setDate(healthGps.getDate());
        ProHealthGpsDataPresenter.getPresenter().add(proHealthGps);

    }

    /**
     * Takes no summary, so there is no date-based delete. Each saved point carries only the
     * address, the coordinates and the date.
     */
    static void convertGpsItemData(List<HealthGpsItem> healthGpsItems) {
        if (healthGpsItems == null || healthGpsItems.size() == 0) {
            return;
        }

        List<ProHealthGpsItem> proGpsItems = new ArrayList<>();
        String macAddress = BleSdkDataConvertHandler.getMacAddress();

        for (HealthGpsItem healthGpsItem : healthGpsItems) {
            // Both coordinates must be non-zero, so a point such as longitude 0.0 with latitude
            // 31.2 is dropped. If every point is filtered out, addTx still receives an empty list.
            if (healthGpsItem.getLongitude() != 0.0 && healthGpsItem.getLatitude() != 0.0) {//过滤经度或纬度为0的
                ProHealthGpsItem proHealthGpsItem = new ProHealthGpsItem();
                proHealthGpsItem.setMacAddress(macAddress);
                proHealthGpsItem.setLongitude(healthGpsItem.getLongitude());
                proHealthGpsItem.setLatitude(healthGpsItem.getLatitude());
                proHealthGpsItem.setDate(healthGpsItem.getDate());
                proGpsItems.add(proHealthGpsItem);
            }
        }
        ProHealthGpsItemDataPresenter.getPresenter().addTx(proGpsItems);

    }

    /**
     * Copies the SpO2 summary, whose startTime is the base that convertHealthSpO2ItemData adds
     * item offsets to.
     */
    public static void convertHealthSpO2Data(HealthSpO2 spO2) {
        if (spO2 == null) {
            return;
        }
        ProHealthSpO2 proSpO2 = new ProHealthSpO2();
        proSpO2.setMacAddress(getMacAddress());
        proSpO2.setYear(spO2.getYear());
        proSpO2.setMonth(spO2.getMonth());
        proSpO2.setDay(spO2.getDay());
        proSpO2.setStartTime(spO2.getStartTime());
        proSpO2.setDate(spO2.getDate());
        ProHealthSpO2DataPresenter.getPresenter().addOrUpdate(proSpO2);
    }

    /**
     * Stores each reading's cumulative offset rather than a record date. For example, a startTime
     * of 0 with item offsets 0, 5 and 5 stores 0, 5 and 10. Unlike blood pressure, the append case
     * does not add the offsets of stored items, so a new batch restarts from the summary's
     * startTime.
     */
    public static void convertHealthSpO2ItemData(HealthSpO2 healthSpO2, List<HealthSpO2Item> healthSpO2Items, boolean isHealthOnly) {
        if (healthSpO2 == null) {
            return;
        }
        if (healthSpO2Items == null || healthSpO2Items.size() == 0) {
            return;
        }
        List<ProHealthSpO2Item> list = new ArrayList<>();
        int offset = healthSpO2.startTime;
        String macAddress = BleSdkDataConvertHandler.getMacAddress();
        for (HealthSpO2Item item : healthSpO2Items) {
            offset += item.offset;
            ProHealthSpO2Item sp02Item = new ProHealthSpO2Item();
            sp02Item.setMacAddress(macAddress);
            sp02Item.setYear(item.getYear());
            sp02Item.setMonth(item.getMonth());
            sp02Item.setDay(item.getDay());
            // A cumulative offset of 0 is only logged; the item is still stored with offset 0.
            if (offset == 0) {
                Log.d("offset", "offset = 0");
            }
            sp02Item.setOffset(offset);
            sp02Item.setValue(item.getValue());
            sp02Item.setDate(item.getDate());
            list.add(sp02Item);
        }
        if (!isHealthOnly) {
            ProHealthSpO2ItemDataPresenter.getPresenter().delete(healthSpO2.getYear(), healthSpO2.getMonth(), healthSpO2.getDay());
        }
        ProHealthSpO2ItemDataPresenter.getPresenter().addTx(list);

    }

    /**
     * Builds the per-second heart-rate bean with its items converted directly. The interval list
     * goes through a Gson round trip: it is serialized to JSON and parsed back as
     * ProHealthHeartRateSecond_Interval, so only fields whose JSON names match are carried over.
     */
    public static void convertHealthHeartRateSecondData(HealthHeartRateSecond heartRateSecond, boolean isHealthOnly) {
        if (heartRateSecond == null) {
            return;
        }
        ProHealthHeartRateSecond proHeartRateSecond = new ProHealthHeartRateSecond();
        proHeartRateSecond.setMacAddress(getMacAddress());
        proHeartRateSecond.setYear(heartRateSecond.getYear());
        proHeartRateSecond.setMonth(heartRateSecond.getMonth());
        proHeartRateSecond.setDay(heartRateSecond.getDay());
        proHeartRateSecond.setStartTime(heartRateSecond.getStartTime());
        proHeartRateSecond.setSilentHR(heartRateSecond.getSilentHR());
        proHeartRateSecond.setItems(convertHealthHeartRateSecondItemData(heartRateSecond.getItems()));
        proHeartRateSecond.setHr_interval(
                GsonUtil.analysisJsonArrayToList(GsonUtil.toJson(heartRateSecond.getHrInterval()),
                        ProHealthHeartRateSecond_Interval[].class));
        proHeartRateSecond.setDate(heartRateSecond.getDate());
        // When appending, the first stored record for the day supplies its items, and the new
        // items are placed after them without removing duplicates. If that stored record has null
        // items, the new items are saved alone. When isHealthOnly is false, only the new items are
        // saved.
        if (isHealthOnly) {
            //把当天已存储的秒级心率详情与新数据合并
            List<ProHealthHeartRateSecond> oldProHeartRateSeconds = ProHealthHeartRateSecondDataPresenter.getPresenter().get(proHeartRateSecond.year, proHeartRateSecond.month, proHeartRateSecond.day);
            if (oldProHeartRateSeconds != null && oldProHeartRateSeconds.size() > 0) {
                ProHealthHeartRateSecond oldProHeartRateSecond = oldProHeartRateSeconds.get(0);
                if (oldProHeartRateSecond.getItems() != null) {
                    List<ProHealthHeartRateSecondItem> allItems = new ArrayList<>(oldProHeartRateSecond.getItems());
                    List<ProHealthHeartRateSecondItem> newItems = proHeartRateSecond.getItems();
                    if (newItems != null) {
                        allItems.addAll(newItems);
                    }
                    proHeartRateSecond.setItems(allItems);
                }
            }
        }
        ProHealthHeartRateSecondDataPresenter.getPresenter().addOrUpdate(proHeartRateSecond);
    }

    /**
     * Returns an empty list, never null, for missing input, so setItems in the method above always
     * receives a list. Only the offset and heart-rate value are copied from each item.
     */
    public static List<ProHealthHeartRateSecondItem> convertHealthHeartRateSecondItemData(List<HealthHeartRateSecondItem> dataList) {
        List<ProHealthHeartRateSecondItem> list = new ArrayList<>();
        if (dataList == null || dataList.size() == 0) {
            return list;
        }
        for (HealthHeartRateSecondItem data : dataList) {
            ProHealthHeartRateSecondItem item = new ProHealthHeartRateSecondItem();
            item.setOffset(data.offset);
            item.setHeartRateVal(data.heartRateVal);
            list.add(item);
        }
        return list;
    }

    /**
     * Copies the swimming summary field for field. The per-lap details are converted with the same
     * Gson round trip used for heart-rate intervals, so detail fields move only where their JSON
     * names match.
     */
    public static void convertHealthSwimmingData(HealthSwimming swimming) {
        if (swimming == null) {
            return;
        }
        ProHealthSwimming proSwimming = new ProHealthSwimming();
        proSwimming.setMacAddress(getMacAddress());
        proSwimming.setYear(swimming.getYear());
        proSwimming.setMonth(swimming.getMonth());
        proSwimming.setDay(swimming.getDay());
        proSwimming.setHour(swimming.getHour());
        proSwimming.setMinute(swimming.getMinute());
        proSwimming.setSecond(swimming.getSecond());
        proSwimming.setType(swimming.getType());
        proSwimming.setCalories(swimming.getCalories());
        proSwimming.setDistance(swimming.getDistance());
        proSwimming.setDuration(swimming.getDuration());
        proSwimming.setTrips(swimming.getTrips());
        proSwimming.setAverageSWOLF(swimming.getAverageSWOLF());
        proSwimming.setTotalStrokesNumber(swimming.getTotalStrokesNumber());
        proSwimming.setSwimmingPosture(swimming.getSwimmingPosture());
        proSwimming.setPoolDistance(swimming.getPoolDistance());
        proSwimming.setConfirmDistance(swimming.getConfirmDistance());
        proSwimming.setItems(GsonUtil.analysisJsonArrayToList(GsonUtil.toJson(swimming.getItems()),
                ProHealthSwimmingDetail[].class));
        proSwimming.setDate(swimming.getDate());
        ProHealthSwimmingDataPresenter.getPresenter().addOrUpdate(proSwimming);
    }
}
