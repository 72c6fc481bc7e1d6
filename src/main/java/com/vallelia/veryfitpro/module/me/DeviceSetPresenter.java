/*
 * Sends watch settings over Bluetooth and supplies default values for settings read from local
 * storage. Most setters follow one pattern: checkConfig reports an error to the view and stops
 * when Bluetooth is not connected, then a new SettingCallBackWrapper for that view is registered
 * with BLEManager before the setting is sent, so the result reaches that view. The SpO2 and
 * pressure setters skip the connection check and register a MyOtherProtocolCallBack instead, which
 * unregisters itself after the first success or failure. The getters read cached values from
 * LocalDataManager or shared preferences and fill in a 23:00 to 07:00 window or automatic
 * heart-rate mode when nothing usable is stored.
 */
package com.vallelia.veryfitpro.module.me;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.BreatheTrain;
import com.vallelia.ble.protocol.model.DialPlate;
import com.vallelia.ble.protocol.model.DisplayMode;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.HeartRateMeasureModeV3;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.MedicineReminder;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.PressureParam;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.ShortCut;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.WalkReminder;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceConfigHelper;
import com.vallelia.veryfitpro.common.ble.SettingCallBackWrapper;
import com.vallelia.veryfitpro.data.database.bean.ProDoNotDisturb;
import com.vallelia.veryfitpro.data.database.bean.SleepPeriod;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;
import com.vallelia.veryfitpro.util.FunctionHelper;

import java.util.List;
import java.util.TimeZone;

public class DeviceSetPresenter extends BasePresenter {

    /**
     * Returns true when the caller must stop, which happens only when Bluetooth is not connected;
     * in that case a non-null view also gets an error whose message says Bluetooth is not
     * connected.
     */
    public boolean checkConfig(IDeviceSetView iDeviceSetView) {
        if (!(BLEManager.isConnected())) {
            if (iDeviceSetView != null) {
                iDeviceSetView.error(new Exception("蓝牙未连接"));
            }
            return true;
        }
        return false;
    }

    public boolean isDeviceConnected() {
        return BLEManager.isConnected();
    }

    /**
     * Adds nothing to SettingCallBackWrapper; each setting call registers a new instance bound to
     * its own view.
     */
    private static class MyICallBack extends SettingCallBackWrapper {
        public MyICallBack(IDeviceSetView iDeviceSetView) {
            super(iDeviceSetView);
        }
    }

    /**
     * On devices that use V3 heart rate, copies the time window, mode and hasTimeRange into a new
     * V3 model and sends that. Other devices get the legacy model unchanged.
     */
    public void sendHeartRateMode(HeartRateMeasureMode heartMode, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        LogUtil.d(heartMode);
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        if (FunctionHelper.isV3Hr()) {
            HeartRateMeasureModeV3 heartRateMeasureModeV3 = new HeartRateMeasureModeV3();
            heartRateMeasureModeV3.startHour = heartMode.startHour;
            heartRateMeasureModeV3.startMinute = heartMode.startMinute;
            heartRateMeasureModeV3.endHour = heartMode.endHour;
            heartRateMeasureModeV3.endMinute = heartMode.endMinute;
            heartRateMeasureModeV3.mode = heartMode.mode;
            heartRateMeasureModeV3.hasTimeRange = heartMode.hasTimeRange;
            // Local time in seconds: UTC milliseconds plus the zone's raw offset, which ignores
            // daylight saving, divided by 1000. For example, a UTC+8 zone adds 28,800,000 ms,
            // which is 28,800 s.
            heartRateMeasureModeV3.updateTime = (int) ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000L);
            heartRateMeasureModeV3.measurementInterval = 5;
            BLEManager.setHeartRateMeasureModeV3(heartRateMeasureModeV3);
        } else {
            BLEManager.setHeartRateMeasureMode(heartMode);
        }
    }

    /**
     * Sends only on V3 devices; on other devices the callback is registered and nothing is sent.
     */
    public void sendHeartRateMode(HeartRateMeasureModeV3 modelModeV3, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        LogUtil.d(modelModeV3);
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        if (FunctionHelper.isV3Hr()) {
            if (modelModeV3 == null) {
                modelModeV3 = new HeartRateMeasureModeV3();
                modelModeV3.mode = Constants.HEARTRATE_MODE_AUTOMATIC;
                // This fallback uses plain UTC seconds without the zone offset that the other V3
                // paths add.
                modelModeV3.updateTime = (int) (System.currentTimeMillis() / 1000);
                modelModeV3.measurementInterval = 5;
            }
            BLEManager.setHeartRateMeasureModeV3(modelModeV3);
        }
    }

    public void sendBreatheTrain(int mode, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BreatheTrain breatheTrain = new BreatheTrain();
        // The mode argument is passed through as the frequency without any check.
        breatheTrain.frequency = mode;
        BLEManager.setBreatheTrain(breatheTrain);
    }

    public void setScreenBrightnessAutoAdjustNight(boolean status, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        // Starts from the cached config so that fields this method does not set, such as level,
        // are sent again unchanged.
        ScreenBrightness config = LocalDataManager.getScreenBrigthnessConfig();
        if (config == null) {
            config = new ScreenBrightness();
        }
        config.opera = 0;
        // A status of true maps to 2 and false to 1; setScreenBrightness sends opera 1 on the same
        // cached object instead of 0.
        config.autoAdjustNight = status ? 2 : 1;
        BLEManager.setSCreenBrightnessConfig(config);
    }

    public void setOneKeyReset(IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BleSdkWrapper.setOneKeyReset();
    }

    public void sendActivitySwitch(ActivitySwitch activitySwitch, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setActivitySwitch(activitySwitch);
    }

    public void setDailPlate(DialPlate dialPlate, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setDialPlate(dialPlate);
    }

    public void setShortCutType(ShortCut shortCutType, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setShortCut(shortCutType);
    }

    public void setTartgetValue(Goal goal, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setGoal(goal);
    }

    public void setAlarm(List<Alarm> alarmList, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        // An empty list is sent as null, so null and empty input reach BLEManager in the same
        // form.
        if (alarmList != null && alarmList.size() > 0) {
            BLEManager.setAlarm(alarmList);
        } else {
            BLEManager.setAlarm(null);
        }
    }

    public void setMedicineReminder(MedicineReminder medicineReminder, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setMedicineReminder(medicineReminder);
    }

    public void setUnitMethod(Units units, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        // Sends the units as given; setUnit instead checks for a language or time mode of 0 first.
        BLEManager.setUnit(units);
    }


    public void setLongSit(LongSit longSit, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setLongSit(longSit);
    }


    public void setWalkReminder(WalkReminder walkReminder, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setWalkReminder(walkReminder);
    }

    public void setUnit(Units units, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        // units must not be null. When either field is 0, nothing is sent and every other field of
        // units is ignored.
        if (units.language == 0 || units.timeMode == 0) {
            //语言或时间制式为0时，跟随系统设置
            DeviceConfigHelper.setUnitsFlowSystem(IdoApp.getAppContext(), true);
        } else {
            BLEManager.setUnit(units);
        }
    }

    public void setHeartRateRange(HeartRateInterval heartRateInterval, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setHeartRateInterval(heartRateInterval);
    }

    /**
     * Builds the do-not-disturb model from the cached device parameters. With no cache it returns
     * 23:00 to 07:00, switched off.
     */
    public ProDoNotDisturb getDoNotDisturb() {
        ProDoNotDisturb model = null;
        NotDisturbPara para = LocalDataManager.getNotDisturbPara();
        if (para == null) {
            model = new ProDoNotDisturb();
            model.setStartHour(23);
            model.setStartMinute(0);
            model.setEndHour(7);
            model.setEndMinute(0);
            model.setOnOFf(false);
        } else {
            //未保存过勿扰状态且时间段全为0时，使用默认时间段
            model = new ProDoNotDisturb();
            // The default "-1" means "disturb_status" has never been saved; only then is an
            // all-zero window replaced by 23:00 to 07:00, so a saved status keeps 00:00 to 00:00.
            if ("-1".equals(SPUtils.get("disturb_status", "-1").toString())) {
                if (para.startHour == 0 && para.startMinute == 0 && para.endHour == 0 && para.endMinute == 0) {
                    para.startHour = 23;
                    para.startMinute = 0;
                    para.endHour = 7;
                    para.endMinute = 0;
                }
            }
            model.setStartHour(para.startHour);
            model.setStartMinute(para.startMinute);
            model.setEndHour(para.endHour);
            model.setEndMinute(para.endMinute);
            // Any value other than 0 and 0x55 counts as on: for example 0xAA gives true, while
            // 0x55 or 0 gives false.
            if (para.onOFf != 0 && para.onOFf != (byte) 0x55) {
                model.setOnOFf(true);
            } else {
                model.setOnOFf(false);
            }

        }
        return model;
    }

    /**
     * Returns the cached SpO2 parameters as they are, or a 23:00 to 07:00 window with onOff 0xAA
     * when none are cached.
     */
    public SPO2Param getSPO2Param() {
        SPO2Param spo2Param = LocalDataManager.getSpO2Param();
        if (spo2Param == null) {
            spo2Param = new SPO2Param();
            spo2Param.startHour = 23;
            spo2Param.startMinute = 0;
            spo2Param.endHour = 7;
            spo2Param.endMinute = 0;
            spo2Param.onOff = 0xAA;
        }
        return spo2Param;
    }


    /**
     * Reads the JSON that the success handler in setPressureParam saves; when nothing is stored or
     * parsing yields null, it returns 23:00 to 07:00 with onOff 0x55.
     */
    public PressureParam getPressure() {
        //压力参数保存在本地SP中
        String value = (String) SPUtils.get("PRESSURE_KEY", "");
        PressureParam param = GsonUtil.fromJson(value, PressureParam.class);
        if (param == null) {
            param = new PressureParam();
            param.startHour = 23;
            param.startMinute = 0;
            param.endHour = 7;
            param.endMinute = 0;
            param.onOff = (byte) 0x55;
        } else {
            // A stored hour of 0 is replaced, so a start of 0 comes back as 23 and an end of 0 as
            // 7; minutes are kept as stored.
            param.startHour = param.startHour == 0 ? 23 : param.startHour;
            param.endHour = param.endHour == 0 ? 7 : param.endHour;
        }
        return param;
    }

    public void setDisturbMode(ProDoNotDisturb toNotDisturbPara, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }

        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        // ProDoNotDisturb.toNotDisturbPara converts the view model into the parameter type that
        // BLEManager sends.
        BLEManager.setNotDisturbPara(ProDoNotDisturb.toNotDisturbPara(toNotDisturbPara));
    }

    public void setScreenBrightness(int mValue, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        ScreenBrightness screenBrigthnessConfig = LocalDataManager.getScreenBrigthnessConfig();
        if (screenBrigthnessConfig == null) {
            screenBrigthnessConfig = new ScreenBrightness();
            // A new config starts with autoAdjustNight 1, the value
            // setScreenBrightnessAutoAdjustNight uses for off.
            screenBrigthnessConfig.autoAdjustNight = 1;
        }
        screenBrigthnessConfig.opera = 1;
        screenBrigthnessConfig.level = mValue;

        BLEManager.setSCreenBrightnessConfig(screenBrigthnessConfig);
    }

    public void setUpHand(UpHandGesture gesture, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setUpHandGesture(gesture);
    }


    /**
     * Reads the same cached parameters as getDoNotDisturb but applies different defaults: a zero
     * start hour becomes 23 and a zero end hour 7 without looking at disturb_status, and onOFf 0
     * becomes 0x55 while other values pass through unchanged.
     */
    public SleepPeriod getSleepPeriod() {
        SleepPeriod sleepPeriod = null;
        NotDisturbPara para = LocalDataManager.getNotDisturbPara();
        if (para == null) {
            sleepPeriod = new SleepPeriod();
            sleepPeriod.startHour = 23;
            sleepPeriod.endHour = 7;
            sleepPeriod.startMinute = 0;
            sleepPeriod.endMinute = 0;
            sleepPeriod.onOff = (byte) 0x55;
        } else {
            sleepPeriod = new SleepPeriod();
            sleepPeriod.startHour = (para.startHour == 0) ? 23 : para.startHour;
            sleepPeriod.endHour = (para.endHour == 0) ? 7 : para.endHour;
            sleepPeriod.startMinute = para.startMinute;
            sleepPeriod.endMinute = para.endMinute;
            sleepPeriod.onOff = (para.onOFf == 0) ? (byte) 0x55 : para.onOFf;
        }
        return sleepPeriod;
    }

    public void setDisplayMode(DisplayMode mode, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setDisplayMode(mode);
    }


    public void setSleepMonitoringPara(SleepMonitoringPara para, IDeviceSetView iDeviceSetView) {
        if (checkConfig(iDeviceSetView)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(iDeviceSetView));
        BLEManager.setSleepMonitoringPara(para);
    }


    /**
     * Has no connection check; the result reaches the view only through MyOtherProtocolCallBack.
     */
    public void setSPO2param(SPO2Param spo2Param, IDeviceSetView iDeviceSetView) {
        BleSdkWrapper.registerOtherProtocolCallBack(new MyOtherProtocolCallBack(iDeviceSetView));
        BleSdkWrapper.setSPO2Param(spo2Param);
    }


    public void setPressureParam(final PressureParam pressureParam, IDeviceSetView iDeviceSetView) {

        // This subclass saves the parameters as JSON under PRESSURE_KEY only after the device
        // reports success, and getPressure reads them back from there. The super call unregisters
        // the callback and notifies the view before the value is saved.
        BleSdkWrapper.registerOtherProtocolCallBack(new MyOtherProtocolCallBack(iDeviceSetView) {
            @Override
            public void onSuccess(OtherProtocolCallBack.SettingType settingType) {
                super.onSuccess(settingType);
                //保存压力设置
                String value = GsonUtil.toJson(pressureParam);
                SPUtils.put("PRESSURE_KEY", value);
            }
        });
        BleSdkWrapper.setPressureParam(pressureParam);
    }


    /**
     * Single-use result handler: it unregisters itself on either outcome, so callbacks from
     * earlier calls do not stay registered, and then reports success with null or an error with a
     * null exception.
     */
    private static class MyOtherProtocolCallBack implements OtherProtocolCallBack.ICallBack {

        IDeviceSetView iDeviceSetView;

        public MyOtherProtocolCallBack(IDeviceSetView<Object> iDeviceSetView) {
            this.iDeviceSetView = iDeviceSetView;
        }

        @Override
        public void onSuccess(OtherProtocolCallBack.SettingType settingType) {
            BleSdkWrapper.unregisterOtherProtocolCallBack(MyOtherProtocolCallBack.this);
            if (iDeviceSetView != null) {
                iDeviceSetView.success(null);
            }
        }

        @Override
        public void onFailed(OtherProtocolCallBack.SettingType settingType) {
            BleSdkWrapper.unregisterOtherProtocolCallBack(MyOtherProtocolCallBack.this);
            if (iDeviceSetView != null) {
                iDeviceSetView.error(null);
            }
        }
    }

    /**
     * Null input gives automatic mode with all other fields left at their defaults; the copy
     * leaves out updateTime and measurementInterval.
     */
    HeartRateMeasureMode translate(HeartRateMeasureModeV3 heartRateMeasureModeV3) {
        HeartRateMeasureMode mode = new HeartRateMeasureMode();
        mode.mode = Constants.HEARTRATE_MODE_AUTOMATIC;
        if (heartRateMeasureModeV3 != null) {
            mode.mode = heartRateMeasureModeV3.mode;
            mode.startHour = heartRateMeasureModeV3.startHour;
            mode.endHour = heartRateMeasureModeV3.endHour;
            mode.startMinute = heartRateMeasureModeV3.startMinute;
            mode.endMinute = heartRateMeasureModeV3.endMinute;
            mode.hasTimeRange = heartRateMeasureModeV3.hasTimeRange;
        }
        return mode;
    }

    HeartRateMeasureMode getHeartRateMeasureMode() {
        HeartRateMeasureMode heartRateMode = LocalDataManager.getHeartRateMode();
        if (heartRateMode == null) {
            heartRateMode = new HeartRateMeasureMode();
            heartRateMode.mode = Constants.HEARTRATE_MODE_AUTOMATIC;
        } else {
            // A mode of 0 is treated as unset and replaced by automatic mode.
            if (heartRateMode.mode == 0) {
                heartRateMode.mode = Constants.HEARTRATE_MODE_AUTOMATIC;
            }
        }
        return heartRateMode;
    }

    /**
     * Never returns null: with no cached V3 mode it builds automatic mode, local time in seconds
     * as in sendHeartRateMode, and an interval of 5.
     */
    HeartRateMeasureModeV3 getHeartRateModeV3() {
        HeartRateMeasureModeV3 heartRateModelModeV3 = LocalDataManager.getHeartRateModeV3();
        if (heartRateModelModeV3 == null) {
            heartRateModelModeV3 = new HeartRateMeasureModeV3();
            //心率检测模式
            heartRateModelModeV3.mode = Constants.HEARTRATE_MODE_AUTOMATIC;
            //最近一次更新时间
            heartRateModelModeV3.updateTime = (int) ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000);
            //测量的时间间隔
            heartRateModelModeV3.measurementInterval = 5;
        }


        return heartRateModelModeV3;
    }

    /**
     * On non-V3 devices it answers at once from the cache. On V3 devices it sends the cached or
     * default V3 mode and answers after the device replies; if Bluetooth is disconnected,
     * checkConfig sends the inner view to error.
     */
    public void getHeartRateMode(final IDeviceSetView<HeartRateMeasureMode> iDeviceSetView) {
        if (!FunctionHelper.isV3Hr()) {
            if (iDeviceSetView != null) {
                iDeviceSetView.success(getHeartRateMeasureMode());
            }
        } else {
            sendHeartRateMode(getHeartRateModeV3(), new IDeviceSetView<HeartRateMeasureModeV3>() {
                @Override
                public void success(HeartRateMeasureModeV3 heartRateMeasureModeV3) {
                    HeartRateMeasureModeV3 modeV3 = getHeartRateModeV3();
                    if (modeV3 == null) {
                        modeV3 = new HeartRateMeasureModeV3();
                    }
                    // Only the mode comes from the reply; the time window and other fields come
                    // from the cached or default V3 model.
                    modeV3.mode = heartRateMeasureModeV3.mode;
                    if (iDeviceSetView != null) {
                        iDeviceSetView.success(translate(modeV3));
                    }
                }

                @Override
                public void error(Exception e) {
                    if (iDeviceSetView != null) {
                        // An error is still reported to the caller as success, using the cached or
                        // default values, so a non-null view always receives a model.
                        iDeviceSetView.success(translate(getHeartRateModeV3()));
                    }
                }
            });
        }
    }
}
