/*
 * Presenter for the device screen: it reads cached band settings from LocalDataManager, SPUtils
 * and ProSpDeviceManager and turns them into on/off flags or display text, filling in a default
 * when nothing is stored. It unbinds the band through BleSdkWrapper, and on success the static
 * unBindSuccess resets the persisted pairing, sync, OTA and AGPS state. getDevice builds a
 * DeviceBean from local cache and, when allowed, refreshes its battery level from the band before
 * handing it to the view. getDeviceUpdateInfo asks the HTTP server for firmware, compares
 * versions, and reports the result both to the view held in mWeak and as an OtaEvent on EventBus.
 */
package com.vallelia.veryfitpro.module.device;

import android.os.Build;
import android.text.TextUtils;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.FileUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.SharePreferenceUtils;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.HeartRateMeasureModeV3;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.MedicineReminder;
import com.vallelia.ble.protocol.model.Menstrual;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.WalkReminder;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.VeryFitProApp;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.bean.DeviceBean;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;
import com.vallelia.veryfitpro.common.bean.OtaEvent;
import com.vallelia.veryfitpro.common.bean.UpgradeBean;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceConfigHelper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.ble.GetDeviceInfoCallBackWrapper;
import com.vallelia.veryfitpro.common.ble.SettingCallBackWrapper;
import com.vallelia.veryfitpro.common.ble.UnbindCallBackWrapper;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.common.keeplive.AlarmManagerUtils;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;
import com.vallelia.veryfitpro.module.me.MineInfoPresenter;
import com.vallelia.veryfitpro.util.BluetoothHelper;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.EventBusHelper;
import com.vallelia.veryfitpro.util.FunctionHelper;
import com.vallelia.veryfitpro.util.Util;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DevicePresenter extends BasePresenter<IDeviceView> {

    /**
     * Minimum gap, in milliseconds (60 000), between two basic-info requests that getDevice sends
     * to the band.
     */
    private final static int MAX_GET_DEVICE_TIME = 60 * 1000;
    /**
     * Time of the last basic-info reply, updated only inside the getDevice callback; starting at 0
     * makes the first dxTime equal the current epoch millis, so the first connected call is never
     * throttled.
     */
    private long lastGetDeviceTime = 0;

    DeviceSetPresenter deviceSetPresenter = new DeviceSetPresenter();

    /**
     * 获取心率模式 字符型
     *
     * @return
     */
    public String getHeartRateMeasureMode() {
        // A missing setting or a mode of 0 both fall back to automatic before conversion to text. A V3
        // band's mode is kept in its V3 setting.
        HeartRateMeasureMode bean = LocalDataManager.getHeartRateMode();
        // When the band uses V3 heart-rate settings and one is cached, a fresh bean carrying only
        // the V3 mode replaces the legacy setting.
        HeartRateMeasureModeV3 v3 = LocalDataManager.getHeartRateModeV3();
        if (FunctionHelper.isV3Hr() && v3 != null) {
            bean = new HeartRateMeasureMode();
            bean.mode = v3.mode;
        }
        // Example: nothing cached gives a new bean set to automatic, and a cached mode of 0 is
        // also rewritten to automatic, so Util.getSelectedHr never receives 0.
        if (bean == null) {
            bean = new HeartRateMeasureMode();
            bean.mode = Constants.HEARTRATE_MODE_AUTOMATIC;
        } else if (bean.mode == 0) {
            bean.mode = Constants.HEARTRATE_MODE_AUTOMATIC;
        }
        int mode = bean.mode;
        return Util.getSelectedHr(mode);
    }

    /**
     * 获取闹钟开关
     *
     * @return
     */
    public boolean isAlarmOn() {
        // True as soon as any stored alarm is enabled; a null or empty alarm list gives false, and
        // the loop stops at the first enabled alarm.
        boolean isOn = false;
        List<Alarm> alarm = LocalDataManager.getAlarm();
        if(null != alarm && alarm.size()>0){
            for(int i=0;i<alarm.size();i++){
                if(alarm.get(i).getOn_off()){
                   isOn=true;
                    break;
                }
            }
        }
        return isOn;
    }

    /**
     * 解除手环绑定
     */
    public void unbind() {
        // On success, local state is reset before the view is told, and the view is notified only
        // while it is still attached.
        BleSdkWrapper.unbind(new UnbindCallBackWrapper() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                unBindSuccess();
                if (isAttachView()) {
                    getView().unBindSuccess();
                }
            }
        });
    }

    /**
     * 强制性解除手环绑定
     */
    public void forceUnbind() {
        // Same success handling as unbind, but the request goes through BleSdkWrapper.forceUnbind.
        BleSdkWrapper.forceUnbind(new UnbindCallBackWrapper() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                unBindSuccess();
                if (isAttachView()) {
                    getView().unBindSuccess();
                }
            }

        });
    }


    /**
     * 处理解绑成功复位逻辑
     */
    public static void unBindSuccess() {
        // Runs first, so the bound MAC is read from BleSdkWrapper before any of the resets below.
        clearSystemPairing();
        SPUtils.put("first_start_app", false);
        // A device id of 0 is stored in place of the unbound band's id.
        SPUtils.put("DEVICE_ID", 0);
        LocalDataManager.clearAllSettingPara();
        // Each interval summary (wrist, heart rate, sleep, do-not-disturb) goes back to the
        // localized "not set" text.
        SharePreferenceUtils.putString(SharePreferenceUtils.WRIST_TIME_DISTANCE, VeryFitProApp.getApp().getString(R.string.nosetting));
        SharePreferenceUtils.putString(SharePreferenceUtils.HEART_TIME_DISTANCE, VeryFitProApp.getApp().getString(R.string.nosetting));
        SharePreferenceUtils.putString(SharePreferenceUtils.SLEEP_TIME_DISTANCE, VeryFitProApp.getApp().getString(R.string.nosetting));
        SharePreferenceUtils.putString(SharePreferenceUtils.DISTURB_TIME_DISATACE, VeryFitProApp.getApp().getString(R.string.nosetting));
        SPUtils.put("DFU_MODEL", false);
        SPUtils.put("disturb_status", "-1");
        // FIRST_SYNC is written to both preference stores, so readers of either one see the next
        // sync as a first sync.
        SharePreferenceUtils.putBool("FIRST_SYNC", true);
        SPUtils.put("FIRST_SYNC", true);
        // The config-update flag is set before updateSDKConfig runs.
        DeviceSynchPresenter.getInstance().setUpdateSdkConfig(true);
        SPUtils.put("AGPS_CHECK_CODE", "");
        DeviceConfigHelper.updateSDKConfig();
        ProSpDeviceManager.resetIntelligentRemind();
        SPUtils.put("DFU_MODEL", false);
        BleSdkWrapper.disConnect();
        //清除缓存的壁纸
        FileUtil.deleteFile(CacheHelper.getWallPaper());
        FileUtil.deleteFile(CacheHelper.getPhotoToWallPaperPath());
        // OTA reminder keys carry the stored version code as a suffix; for example, 57 resets
        // ota_upgrade_remind_count_57, ota_upgrade_dont_remind_57 and ota_upgrade_remind_time_57,
        // while 0 means no version was stored and nothing is reset.
        int versionCode = (int) SPUtils.get("ota_upgrade_version_code", 0);
        if (versionCode != 0) {
            SPUtils.put("ota_upgrade_remind_count_" + versionCode, 0);
            SPUtils.put("ota_upgrade_dont_remind_" + versionCode, false);
            SPUtils.put("ota_upgrade_remind_time_" + versionCode, 0L);
        }
        // Zeroing the AGPS update time makes getAGPSUpdateModeAndTime return only the mode text,
        // with no time appended.
        SPUtils.put("agps_update_time", 0L);
        SPUtils.put("agps_online_update_time", 0L);
        // The alarm cancel is the last step and its exception is caught, so a failure there leaves
        // every earlier reset in place and does not reach the unbind callback.
        try {
            AlarmManagerUtils.getInstance(VeryFitProApp.getApp()).cacelAlarmManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除系统蓝牙配对
     */
    public static void clearSystemPairing() {
        // Looks up the system-bonded Bluetooth device by the bound MAC and removes that bond.
        BluetoothHelper.removeBoundDevice(BluetoothHelper.getBoundDevice(BleSdkWrapper.getBindMac()));
    }

    /**
     * 获取睡眠监测
     *
     * @return
     */
    public SleepMonitoringPara getSleep() {
        return LocalDataManager.getSleepMonitoringPara();
    }

    /**
     * 获取NoticeOnOff
     *
     * @return
     */
    public NoticeOnOff getNoticeOnOff() {
        // Never returns null; a missing record gives a default NoticeOnOff.
        NoticeOnOff data = ProSpDeviceManager.getNoticeOff();
        if (data == null) {
            data = new NoticeOnOff();
        }
        return data;
    }


    /**
     * 获取久坐
     *
     * @return
     */
    public boolean getLongSitState() {
        // With nothing cached, the result is whatever a default LongSit reports from isOnOff.
        LongSit longSit = LocalDataManager.getLongSit();
        if (longSit == null) {
            longSit = new LongSit();
        }
        return longSit.isOnOff();
    }


    /**
     * 吃药提醒
     *
     * @return
     */
    public boolean getRemindMedicine() {
        // A missing entry defaults to an empty string, and the result is true only when the stored
        // JSON array parses to a non-empty MedicineReminder list.
        String jsonArray = (String) SPUtils.get("SUPPORT_MEDICINE_REMIND", "");
        List list = GsonUtil.analysisJsonArrayToList(jsonArray, MedicineReminder[].class);
        if (list == null) {
            return false;
        } else {
            return list.isEmpty() ? false : true;
        }
    }


    /**
     * 获取走路提醒状态
     * true 为打开
     * false 为关闭
     *
     * @return
     */
    public boolean getWalkReminderState() {
        // onOff is an int where only 1 means on; a missing reminder is treated as 0, so it returns
        // false.
        WalkReminder walkReminder = LocalDataManager.getWalkReminder();
        if (walkReminder == null) {
            walkReminder = new WalkReminder();
            walkReminder.setOnOff(0);
        }
        return walkReminder.getOnOff() == 1;
    }


    /**
     * 获取睡眠监测状态
     *
     * @return
     */
    public boolean isSleepMonitor() {
        SleepMonitoringPara sleepMonitoringPara = LocalDataManager.getSleepMonitoringPara();
        // False when nothing is cached or when onOff differs from SLEEP_MONITOER_ON.
        return (sleepMonitoringPara != null && sleepMonitoringPara.onOff == Constants.SLEEP_MONITOER_ON);
    }

    /**
     * 获取抬手显示开关
     * 默认是 0xAA 打开的
     *
     * @return
     */
    public UpHandGesture getUpHandGesture() {
        // Never returns null, so callers may read onOff directly.
        UpHandGesture upHandGesture = LocalDataManager.getUpHandGesture();
        if (upHandGesture == null) {
            upHandGesture = new UpHandGesture();
            upHandGesture.onOff = 0xAA;
        }
        return upHandGesture;
    }


    /**
     * When the music switch is on, returns the play name of the selected music entry; otherwise
     * returns the localized "closed" text.
     */
    public String getMusicSwitch() {
        return LocalDataManager.getMusicSwitch() ? MusicControlHelper.getSelectedMusic().playName : VeryFitProApp.getApp().getString(R.string.remind_state_close);
    }

    /**
     * 获取生理期
     *
     * @return
     */
    public boolean getMenstrualState() {
        // 0xAA means on and 0x55 off; a missing record is given 0x55, and any value other than
        // 0xAA also reads as off.
        Menstrual menstrualData = LocalDataManager.getMenstrual();
        if (menstrualData == null) {
            menstrualData = new Menstrual();
            menstrualData.on_off = 0x55;
        }
        return menstrualData.on_off == 0xAA;

    }

    /**
     * 获取AGPS更新状态和时间
     *
     * @return
     */
    public String getAGPSUpdateModeAndTime() {
        // The AM/PM labels are passed to the formatter for use when the phone runs on the 12-hour
        // clock.
        String amPmStr[] = {IdoApp.getString(R.string.am), IdoApp.getString(R.string.pm)};
        // Mode 0 selects the first entry of auto_or_manual_array; any other stored value selects
        // the second.
        int updateMode = (int)SPUtils.get("agps_update_mode", 0);
        String modeArrays[] = VeryFitProApp.getApp().getResources().getStringArray(R.array.auto_or_manual_array);
        String format =  "yy/MM/dd" + " " + VeryFitProApp.getApp().getString(R.string.unit_time2);
        long updateTime = (long) SPUtils.get("agps_update_time", 0L);
        String modeStr = "";
        // A time of 0 or less means no AGPS update is recorded, so modeStr stays empty and no time
        // suffix is added.
        if (updateTime > 0) {
            modeStr = TimeUtil.timeStamp2Date(VeryFitProApp.getApp().getString(R.string.unit_time), updateTime, format, TimeUtil.is24Hour(), amPmStr);
        }
        String data = "";

        if (updateMode == 0) {
            data = modeArrays[0];
        } else {
            data = modeArrays[1];
        }

        if (!TextUtils.isEmpty(modeStr)) {
            // The formatted time is placed into the agps_update_time template and appended after
            // the mode text.
            data = data + String.format(VeryFitProApp.getApp().getString(R.string.agps_update_time),modeStr);
        }

        return data;

    }

    /**
     * 优先从本地获取设备信息,再从sdk获取（超时）
     * 判断连接成功与否，主要用户显示同步时间与能量信息
     * <p>
     * 结果都会主动回调到 getDevice
     */
    public void getDevice() {
        // The locally built bean is always what reaches the view; the band reply can change only
        // its energe field.
        final DeviceBean deviceBean = getDeviceFromLocal();
        final long dxTime = System.currentTimeMillis() - lastGetDeviceTime;
        LogUtil.d("dxTime:" + dxTime);
        // Asks the band only when it is connected, no data sync is running, and more than 60 s
        // have passed since the last reply; for example, a call 30 000 ms after the previous reply
        // sends the cached bean right away.
        if (BleSdkWrapper.isConnected() && dxTime > MAX_GET_DEVICE_TIME && !DeviceSynchPresenter.getInstance().isSynchDataIng()) {
            // The callback is registered before getBasicInfo is sent so the reply is caught; the
            // timestamp is updated even when basicInfo is null, and then the cached battery value
            // stays.
            BleSdkWrapper.registerGetDeviceInfoCallBack(new GetDeviceInfoCallBackWrapper() {
                @Override
                public void onGetBasicInfo(BasicInfo basicInfo) {
                    super.onGetBasicInfo(basicInfo);
                    lastGetDeviceTime = System.currentTimeMillis();
                    if (basicInfo != null) {
                        deviceBean.energe = basicInfo.energe;
                    }
                    if (mWeak.get() != null) {
                        mWeak.get().getDevice(deviceBean);
                    }
                }
            });
            BleSdkWrapper.getBasicInfo();
        } else {
            if (mWeak.get() != null) {
                mWeak.get().getDevice(deviceBean);
            }
        }
    }

    /**
     * 获取设备信息 优先走网络
     * this is from http
     * <p>
     * 比较版本后会主动回调到 getDeviceUpdateInfo
     */
    public void getDeviceUpdateInfo() {
        // Does nothing while no band is bound, so neither the view nor EventBus hears anything.
        if (!BleSdkWrapper.isBind()) {
            return;
        }
        // Before the request is made, a "no new version" event is posted and the view receives
        // null, which clears any earlier result while the server answers.
        EventBusHelper.post(new OtaEvent(Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_NO_NEW_DEVICE_VERSION, null));
        if (mWeak != null && mWeak.get() != null) {
            mWeak.get().getDeviceUpdateInfo(null);
        }

        UserBean userBean = new MineInfoPresenter<>().getCurrentUserBean();
        final DeviceBean deviceBean = getDeviceFromLocal();
        // Date.getYear counts years since 1900, so the age is the current year minus the birth
        // year; for example, 124 − 1990 + 1900 gives 34 in 2024.
        int age = new Date().getYear() - userBean.year + 1900;
        final int firmwareId = deviceBean.deviceId;
        int sex = userBean.gender;
        String model = Build.MODEL;
        final int deviceVersion = deviceBean.deviceVersion;

        HttpClient.getInstance().getDeviceUpdateInfo(age, firmwareId, sex, deviceBean.macAddress, model, 1, deviceVersion, new IHttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // JSONObject.get throws JSONException when "data" is absent; the catch below
                    // handles it and nothing is reported.
                    Object object = jsonObject.get("data");
                    if (object == null) {
                        return;
                    }
                    LogUtil.d("data ===> " + object.toString());
                    UpgradeBean upgradeBean = GsonUtil.fromJson(object.toString(), UpgradeBean.class);
                    if (upgradeBean != null) {
                        DeviceUpdateInfo deviceUpdateInfo = new DeviceUpdateInfo();
                        deviceUpdateInfo.setVersion(upgradeBean.version);
                        deviceUpdateInfo.setUrl(upgradeBean.url);
                        deviceUpdateInfo.setInfo_ch(upgradeBean.descriptionChinese);
                        deviceUpdateInfo.setInfo_en(upgradeBean.descriptionEnglish);
                        deviceUpdateInfo.setForceUpdate(upgradeBean.forceUpdate);
                        deviceUpdateInfo.setSpecialUpgrade(upgradeBean.specialUpgrade);
                        deviceUpdateInfo.setId(firmwareId);
                        // The server's upgrade id is saved whether or not the band needs the
                        // update.
                        SPUtils.put("UPDATE_SUCCESS_ID_KEY", upgradeBean.id);
                        // Example: server version 12 against band version 10 sets needUpdate and
                        // keeps 12; a server version of 10 or less is replaced by the band's own
                        // version and needUpdate is not set here.
                        if (upgradeBean.version > deviceVersion) {
                            deviceUpdateInfo.needUpdate = true;
                        } else {
                            deviceUpdateInfo.setVersion(deviceVersion);
                        }
                        if (mWeak != null && mWeak.get() != null) {
                            mWeak.get().getDeviceUpdateInfo(deviceUpdateInfo);
                        }
                        DebugLog.d("查询到新版本" + deviceUpdateInfo.needUpdate);
                        // The event type follows needUpdate, so the posted event agrees with what
                        // the view was just given.
                        if (deviceUpdateInfo.needUpdate) {
                            EventBusHelper.post(new OtaEvent(Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_HAVE_NEW_DEVICE_VERSION, deviceUpdateInfo));
                        } else {
                            EventBusHelper.post(new OtaEvent(Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_NO_NEW_DEVICE_VERSION, deviceUpdateInfo));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaild(HttpException e) {
                // On an HTTP failure, the view and EventBus get an info object carrying only the
                // band's current version, reported as "no new version".
                DeviceUpdateInfo deviceUpdateInfo = new DeviceUpdateInfo();
                deviceUpdateInfo.setVersion(deviceVersion);
                if (mWeak != null && mWeak.get() != null) {
                    mWeak.get().getDeviceUpdateInfo(deviceUpdateInfo);
                }
                EventBusHelper.post(new OtaEvent(Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_NO_NEW_DEVICE_VERSION, deviceUpdateInfo));  //网络异常 不处理
            }
        });

    }

    /**
     * Sends the cached device info straight to the view, with no band request and no 60-second
     * throttle.
     */
    public void getDeviceNow() {
        if (mWeak != null && mWeak.get() != null) {
            mWeak.get().getDevice(getDeviceFromLocal());
        }
    }

    /**
     * 本地获取
     *
     * @return
     */
    private DeviceBean getDeviceFromLocal() {
        // Merges the last connected BLE device with the cached basic info; when both exist, the
        // basic info's device id overwrites the BLE device's id, and fields neither source
        // provides keep DeviceBean defaults.
        DeviceBean deviceBean = new DeviceBean();
        BLEDevice mBleDevice = LocalDataManager.getLastConnectedDeviceInfo();
        if (mBleDevice != null) {
            deviceBean.deviceName = mBleDevice.mDeviceName;
            deviceBean.deviceId = mBleDevice.mDeviceId;
            deviceBean.macAddress = mBleDevice.mDeviceAddress;
        }
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        if (basicInfo != null) {
            deviceBean.deviceVersion = basicInfo.firmwareVersion;
            deviceBean.deviceId = basicInfo.deivceId;
            deviceBean.energe = basicInfo.energe;
        }
        // A stored sync time of 0 selects the "never synced" text; a positive one is formatted
        // with the date pattern, the 12- or 24-hour setting and the AM/PM labels.
        long synchTime = (long) SPUtils.get("SYNCH_TIME_KEY", 0L);
        if (synchTime > 0) {
            String unit = VeryFitProApp.getApp().getString(R.string.unit_time);
            String format =  "yy/MM/dd" + " " + VeryFitProApp.getApp().getString(R.string.unit_time2);
            String amPm[] = {IdoApp.getString(R.string.am), IdoApp.getString(R.string.pm)};
            String time = TimeUtil.timeStamp2Date(unit, synchTime, format, TimeUtil.is24Hour(IdoApp.getAppContext()), amPm);
            deviceBean.time = IdoApp.getAppContext().getResources().getString(R.string.sync_time, time);
        } else {
            deviceBean.time = IdoApp.getAppContext().getResources().getString(R.string.sync_time_null);
        }
        return deviceBean;
    }


    /**
     * 获取血氧开关
     *
     * @return
     */
    public boolean getSPO2Switch() {
        // Only 0xAA counts as on; a missing parameter or any other onOff value gives false.
        SPO2Param sp02Param = LocalDataManager.getSpO2Param();
        boolean spO2 = (sp02Param != null && sp02Param.onOff == 0xAA);
        return spO2;
    }


    private boolean checkConfig(IDeviceSetView view) {
        if (!BLEManager.isConnected()) {
            if (view != null) {
                view.error(new Exception("蓝牙未连接"));
            }
            return true;
        }
        return false;
    }


    /**
     * Reports BLEManager's connection state directly, without going through BleSdkWrapper.
     */
    public boolean isDeviceConnected() {
        return BLEManager.isConnected();
    }

    private static class MyICallBack extends SettingCallBackWrapper {
        public MyICallBack(IDeviceSetView view) {
            super(view);
        }
    }
}
