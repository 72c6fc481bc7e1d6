/*
 * Runs the device screen. Its header shows device name, last sync time, firmware and app versions,
 * battery and MAC address; below it are feature rows whose visibility follows the device's support
 * table and whose values come from the presenter. initData sets placeholders and registers click
 * and connection callbacks. onVisiable reads the bind state, hides unsupported rows, asks the
 * presenter for device data and fills row states. The presenter replies through getDevice and
 * getDeviceUpdateInfo, which can lead to an OTA prompt; OTA events on the event bus switch a red
 * dot on the update row. Most row actions first check for a running data sync or a lost
 * connection.
 */
package com.vallelia.veryfitpro.module.device;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.NetUtils;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BaseFragment;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.bean.DeviceBean;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;
import com.vallelia.veryfitpro.common.bean.OtaEvent;
import com.vallelia.veryfitpro.common.ble.BaseConnCallBack;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.dialog.ConnFailedDialog;
import com.vallelia.veryfitpro.common.notification.AppNotifedPersenter;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.module.bind.ScanDeviceActivity;
import com.vallelia.veryfitpro.module.bind.ScanZxingActivity;
import com.vallelia.veryfitpro.module.device.more.MoreActivity;
import com.vallelia.veryfitpro.module.device.more.SportModelActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;
import com.vallelia.veryfitpro.util.FunctionHelper;
import com.vallelia.veryfitpro.util.LanguageUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备模块
 */
public class DeviceFragment extends BaseFragment<DevicePresenter> implements IDeviceView, View.OnClickListener {
    /**
     * Request code sent with the camera permission request in takePhoto and matched in
     * requestPermissionsSuccess; any other code there is ignored.
     */
    private static final int REQUEST_CAMERA_CODE = 0x11;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day. notifyOTADialog uses it as the least gap
     * between two prompts for the same firmware version.
     */
    public static final int TIME_UPDATE_INTERVAL = 1000 * 60 * 60 * 24;
    @Bind(R.id.tv_device_name)
    TextView tvDeviceName;
    @Bind(R.id.tv_sync_time)
    TextView tvSyncTime;
    @Bind(R.id.tv_device_version)
    TextView tvDeviceVersion;
    @Bind(R.id.tv_app_version)
    TextView tvAppVersion;
    @Bind(R.id.tv_battery)
    TextView tvBattery;
    @Bind(R.id.tv_bind_state)
    TextView tvBindState;
    @Bind(R.id.il_remind_phone)
    ItemLableValue ilRemindPhone;
    @Bind(R.id.il_remind_sport)
    ItemLableValue ilRemindSport;
    @Bind(R.id.il_remind_medicine)
    ItemLableValue ilRemindMedicine;
    @Bind(R.id.il_remind_alarm)
    ItemLableValue ilRemindAlarm;
    @Bind(R.id.il_intelligent_remind)
    ItemLableValue ilIntelligentRemind;

    @Bind(R.id.il_contrl_music)
    ItemLableValue ilContrlMusic;
    @Bind(R.id.il_take_photos)
    ItemLableValue ilTakePhoto;
    @Bind(R.id.il_sleep_detect)
    ItemLableValue ilSleepDetect;
    @Bind(R.id.il_heart_rate_monitor)
    ItemLableValue ilHeartRateMonitor;
    @Bind(R.id.il_found_wristband)
    ItemLableValue ilFoundWristband;
    @Bind(R.id.il_more_fun)
    ItemLableValue ilMoreFun;
    @Bind(R.id.il_remind_walk)
    ItemLableValue ilRemindWalk;
    @Bind(R.id.il_oxygen)
    ItemLableValue ilOxygen;
    @Bind(R.id.il_sport_switch)
    ItemLableValue ilSportSwitch;
    @Bind(R.id.il_sport_type)
    ItemLableValue ilSportType;
    @Bind(R.id.il_blood)
    ItemLableValue il_blood;
    @Bind(R.id.il_pressure)
    ItemLableValue il_pressure;
    @Bind(R.id.il_device_update)
    ItemLableValue ilDeviceUpdate;
    /**
     * The lift-wrist setting has two alternative rows. isVisiableByFunction makes at most one of
     * this toggle and the label row below visible, choosing by device id.
     */
    @Bind(R.id.it_notice_lift_wrist)
    ItemToggleLayout upHandItemToggleLayout;
    @Bind(R.id.it_notice_lift_wrist2)
    ItemLableValue upHandItemLayout;


    @Bind(R.id.layout_agps)
    View agpsTipLayout;
    @Bind(R.id.tv_update_tips)
    TextView mTvAGPSTips;
    @Bind(R.id.layout_update_fail)
    View mLayputFail;
    @Bind(R.id.tv_update_fail)
    TextView mTvUpdateFail;
    @Bind(R.id.iv_update_or_cancel)
    ImageView mIvUpdateOrCancel;
    @Bind(R.id.tv_mac)
    TextView mTvMac;
    @Bind(R.id.item_health_care)
    ItemLableValue mHealthCare;
    @Bind(R.id.il_device_reset)
    ItemLableValue il_device_reset;

    /**
     * The OTA prompt from notifyOTADialog. It is checked so a second prompt never opens over a
     * showing one, and it is dismissed in onDestroyView.
     */
    private Dialog mDialog;
    /**
     * Starts true and is replaced from BleSdkWrapper in onVisiable. It picks the bind button's
     * label and action, and it gates the refresh on reconnection.
     */
    private boolean isBind = true;
    private String[] autoOrManuals;
    private String[] amOrPm;
    /**
     * Last battery percentage, updated only in getDevice while bound and connected. It starts at
     * 0, so clickDeviceUpdate refuses an update until a reading has arrived.
     */
    private int energe;
    /**
     * Created with the looper of the thread that builds the fragment. It is used only to post the
     * delayed switch rollback.
     */
    private Handler handler = new Handler();


    /**
     * Last value from getDeviceUpdateInfo, null included. clickDeviceUpdate reads it to choose
     * between the update screen and a latest-version toast.
     */
    private DeviceUpdateInfo mUpdateInfo;
    @Bind(R.id.stv_my_device)
    SuperTextView stvMyDevice;
    @Bind(R.id.stvScanQcode)
    SuperTextView stvScanQcode;
    /**
     * Null until isVisiableByFunction first runs. getDevice reads it to decide whether to ask for
     * update info.
     */
    private SupportFunctionInfo mFunctionInfo;
    /**
     * Registered in initEvent but unregistered only in onDestroy, so it may fire after
     * onDestroyView has nulled the bound views. That is why it checks isAdded and for null before
     * touching them.
     */
    private BaseConnCallBack baseConnCallBack = new BaseConnCallBack() {
        @Override
        public void onConnectBreak() {
            if (isAdded() && tvBattery != null) {
                tvBattery.setText(getString(R.string.battery, "--"));
            }
        }

        @Override
        public void onConnectSuccess() {
            // A reconnect triggers a fresh device read only for a bound device.
            if (isAdded()) {
                if (isBind) {
                    mPersenter.getDeviceNow();
                }
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_device;
    }

    /**
     * Shows "--" placeholders for device version, battery and MAC, and the app's own version name.
     * It then wires the lift-wrist toggle and the row clicks and hides the AGPS tip. A device read
     * is started only when a device is bound.
     */
    @Override
    public void initData() {
        amOrPm = new String[]{IdoApp.getString(R.string.am), IdoApp.getString(R.string.pm)};
        if (BleSdkWrapper.isBind()) {
            mPersenter.getDeviceNow();
        }
        tvDeviceVersion.setText(getString(R.string.device_version) + "--");
        tvBattery.setText(getString(R.string.battery, "--"));
        tvAppVersion.setText(getString(R.string.app_version) + AppUtil.getVersionName(getActivity()));
        mTvMac.setText(String.format(getString(R.string.device_mac), "--"));

        // The toggle has already flipped when this runs, so a refusal during sync schedules the
        // switch back. Turning it on (isOpen true) leads to setOpen(false) after 500 ms, and no
        // command is sent to the device.
        upHandItemToggleLayout.setOnToggleListener((item, isOpen) -> {
            if (DeviceSynchPresenter.getInstance().isSynchDataIng()) {
                showToast(R.string.in_syncing);
                setNotConnectedNoticeSwitchState(isOpen, item);
                return;
            }
            setNoticeLiftWrist(isOpen);
        });

        initEvent();
        autoOrManuals = getResources().getStringArray(R.array.auto_or_manual_array);
        agpsTipLayout.setVisibility(View.GONE);
    }

    /**
     * Rows that open a settings screen get a JumpActivityListener, which runs the connection and
     * sync checks first. setOnClickListener replaces any listener the binder attached, so the
     * take-photo row ends up on this fragment's onClick and the health-care row on a jump
     * listener.
     */
    private void initEvent() {
        ilRemindPhone.setOnClickListener(new JumpActivityListener(RemindPhoneActivity.class));
        ilRemindSport.setOnClickListener(new JumpActivityListener(RemindSportSetActivity.class));
        ilRemindMedicine.setOnClickListener(new JumpActivityListener(RemindMedicineActivity.class));
        ilRemindAlarm.setOnClickListener(new JumpActivityListener(AlarmListActivity.class));
        ilIntelligentRemind.setOnClickListener(new JumpActivityListener(IntelligentRemindActivity.class));
        ilContrlMusic.setOnClickListener(new JumpActivityListener(MusicControlActivity.class));
        ilHeartRateMonitor.setOnClickListener(new JumpActivityListener(HeartRateAutoDetectActivity.class));
        ilTakePhoto.setOnClickListener(this);
        ilMoreFun.setOnClickListener(new JumpActivityListener(MoreActivity.class));
        upHandItemLayout.setOnClickListener(new JumpActivityListener(NoticeWristActivity.class));
        mHealthCare.setOnClickListener(new JumpActivityListener(HealthCareActivity.class));
        ilRemindWalk.setOnClickListener(new JumpActivityListener(RemindWalkActivity.class));
        ilOxygen.setOnClickListener(new JumpActivityListener(BloodOxygenActivity.class));
        ilSportSwitch.setOnClickListener(new JumpActivityListener(SportSwitchActivity.class));
        ilSportType.setOnClickListener(new JumpActivityListener(SportModelActivity.class));
        ilSleepDetect.setOnClickListener(new JumpActivityListener(SleepMonitorActivity.class));
        BleSdkWrapper.registerConnectCallBack(baseConnCallBack);


    }

    /**
     * ButterKnife.unbind nulls every bound view after the base teardown. The dialogs are dismissed
     * and their fields cleared, so showUnBindDialog and showUnbindSuccessDialog build fresh
     * dialogs next time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (unBindSuccessDialog != null) {
            unBindSuccessDialog.dismiss();
            unBindSuccessDialog = null;
        }
        if (unBindDialog != null) {
            unBindDialog.dismiss();
            unBindDialog = null;
        }
    }

    /**
     * Acts only on the scan-code id. It opens the QR scanner while the fragment is still attached
     * to an activity.
     */
    @OnClick({R.id.item_health_care, R.id.stvScanQcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.stvScanQcode:

                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).startActivity(ScanZxingActivity.class, true);
                }
                break;
        }
    }

    /**
     * Unregisters the connection callback when the fragment is destroyed, not when its view is,
     * which is why that callback checks its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BleSdkWrapper.unregisterConnectCallBack(baseConnCallBack);
    }

    /**
     * Click listener that opens one activity class after gating checks. The flags default to
     * false, so instances built with the one-argument constructor skip the network check.
     */
    private class JumpActivityListener implements View.OnClickListener {
        public boolean isNetConfig = false;// 是否需要网络判断
        public boolean isBlueConnectNeed = false;// 是否需要蓝牙连接检测
        private Class mClass;


        public JumpActivityListener(Class aClass) {
            mClass = aClass;
        }


        public JumpActivityListener(Class aClass, boolean isNetConfig) {
            mClass = aClass;
            this.isNetConfig = isNetConfig;
        }

        public JumpActivityListener(Class aClass, boolean isNetConfig, boolean isBlueConnectNeed) {
            mClass = aClass;
            this.isNetConfig = isNetConfig;
            this.isBlueConnectNeed = isBlueConnectNeed;
        }

        @Override
        public void onClick(View v) {
            jumpActivity(mClass);
        }

        /**
         * 跳转相应的Activity
         */
        private void jumpActivity(Class aClass) {
            // Checks run in order, and the first one that fails toasts and stops. They are: no
            // host activity (silent), disconnected unless the debug flag is set, data sync
            // running, then no network when isNetConfig is set.
            if (getActivity() == null) {
                return;
            }
            if (!BleSdkWrapper.isConnected() && !GlobalParas.isDebug()) {
                showToast(R.string.disConnected);
                return;
            }
            if (DeviceSynchPresenter.getInstance().isSynchDataIng()) {
                showToast(R.string.in_syncing);
                return;
            }
            if (isNetConfig && !NetUtils.isConnected()) {
                showToast(R.string.network_error);
                return;
            }

            startActivity(new Intent(getActivity(), aClass));
        }
    }

    /**
     * Edits the gesture object returned by the presenter: onOff becomes 0xaa for on or 0x55 for
     * off, hasTimeRange becomes 1, and the object is sent to the device. When disconnected nothing
     * is sent and the switch is rolled back.
     */
    private void setNoticeLiftWrist(boolean isOpen) {
        if (mPersenter.isDeviceConnected()) {
            UpHandGesture upHandGesture = mPersenter.getUpHandGesture();
            upHandGesture.onOff = isOpen ? 0xaa : 0x55;
            upHandGesture.hasTimeRange = 1;
            BLEManager.setUpHandGesture(upHandGesture);
        } else {
            setNotConnectedNoticeSwitchState(isOpen, upHandItemToggleLayout);
            showToast(R.string.disConnected);
        }
    }

    //延迟将开关恢复到切换前的状态
    private void setNotConnectedNoticeSwitchState(boolean isOpen, ItemToggleLayout upHandItemToggleLayout) {
        // Posts setOpen(!isOpen) after 500 ms, which restores the state the switch had before the
        // user's tap. The item is passed in so the toggle listener rolls back the same item it
        // received.
        handler.postDelayed(() -> upHandItemToggleLayout.setOpen(!isOpen), 500);
    }

    /**
     * The label shows the action available: unbind while bound, bind otherwise.
     */
    private void bindState() {
        tvBindState.setText(isBind ? R.string.unbind : R.string.bind);
    }

    /**
     * Reached through the binder's debounced listeners and, for the take-photo row, through
     * initEvent's direct registration. Each case hands off to one helper.
     */
    @Override
    @OnClick({R.id.tv_bind_state, R.id.il_take_photos, R.id.iv_update_or_cancel, R.id.il_device_update,
            R.id.stv_my_device, R.id.il_device_reset})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_state:
                bindOrUnbind();
                break;
            case R.id.il_take_photos:
                clickPhoto();
                break;
            case R.id.il_device_update:
                clickDeviceUpdate();
                break;
            case R.id.il_device_reset:
                factoryReset();
                break;

            case R.id.stv_my_device:
                jumpMyDevice();
                break;
        }
    }

    /**
     * Only shows this row's own text as a toast.
     */
    void jumpMyDevice() {
        showToast(stvMyDevice.getText().toString());
    }

    /**
     * Builds a new DeviceSetPresenter on each click. Its callback only toasts success or failure
     * and changes nothing on screen.
     */
    void factoryReset() {
        new DeviceSetPresenter().setOneKeyReset(new IDeviceSetView() {
            @Override
            public void success(Object o) {
                showToast(R.string.set_success);
            }

            @Override
            public void error(Exception e) {
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Checks run in order: stat event, sync running, the stored photo flag, the stored storage
     * flag, then the connection. Only when all pass does takePhoto check the runtime camera
     * permission. Both stored flags default to true, so a missing key lets the tap through.
     */
    void clickPhoto() {
        String label = "G16";
        String content = "拍照";
        setBaiduStat(label, content);

        if (DeviceSynchPresenter.getInstance().isSynchDataIng()) {
            showToast(R.string.in_syncing);
            return;
        }
        boolean photoAuthority = (boolean) SPUtils.get("is_photo_authority", true);
        boolean storageAuthority = (boolean) SPUtils.get("is_storage_authority", true);
        if (!photoAuthority) {
            // The cast assumes the host is MainActivity; any other host would throw
            // ClassCastException here.
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.showAuthorityDialog(getString(R.string.dialog_authority_message, getString(R.string.device_authority), getString(R.string.choise_photo)));
            }
        } else if (!storageAuthority) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.showAuthorityDialog(getString(R.string.dialog_authority_message, getString(R.string.device_authority), getString(R.string.device_storage)));
            }
        } else {
            if (BLEManager.isConnected()) {
                takePhoto();
            } else {
                showToast(R.string.disConnected);
            }
        }
    }

    /**
     * The battery checks use energe from the last getDevice. Below 20 refuses any update, and when
     * the update info's id is 226 the level must be above 30. Example: at 25% an update with id
     * 226 is refused while any other id proceeds; at 30%, id 226 is still refused.
     */
    void clickDeviceUpdate() {
        String l = "H36";
        String c = "设备升级";
        setBaiduStat(l, c);

        if (!BLEManager.isConnected()) {
            showToast(R.string.disConnected);
            return;
        }
        if (DeviceSynchPresenter.getInstance().isSynchDataIng()) {
            showToast(R.string.in_syncing);
            return;
        }
        // Without update info, or when it reports no update needed, the user only gets the
        // latest-version toast.
        if (mUpdateInfo != null && mUpdateInfo.needUpdate) {
            DebugLog.d("升级设备升级设备");
            if (energe < 20) {
                showToast(R.string.otaLowPower);
                return;
            }
            if (mUpdateInfo.id == 226 && energe <= 30) {
                showToast(R.string.otaLowPower);
                return;
            }

            DeviceUpdateActivity.startActivity(getActivity(), mUpdateInfo);
        } else {
            showToast(R.string.latest_version);
        }
    }

    /**
     * Without CAMERA permission the request is made and this method ends. Once granted, the camera
     * screen opens from requestPermissionsSuccess.
     */
    private void takePhoto() {
        boolean isPermissions = checkSelfPermission(Manifest.permission.CAMERA);
        DebugLog.d("isPermissions:" + isPermissions);
        boolean isMeiZu = Build.MANUFACTURER.equalsIgnoreCase("Meizu");
        if (!isPermissions) {
            requestPermissions(REQUEST_CAMERA_CODE, new String[]{Manifest.permission.CAMERA});
        } else {
            startActivity(new Intent(getActivity(), CameraActivity.class));
        }
    }

    /**
     * When bound, unbinding is refused during sync and otherwise confirmed through a dialog. When
     * unbound, the tap opens device scanning.
     */
    private void bindOrUnbind() {
        if (GlobalParas.isMonkey)
            return;
        if (isBind) {
            if (DeviceSynchPresenter.getInstance().isSynchDataIng()) {
                showToast(R.string.in_syncing);
                return;
            }
            showUnBindDialog();
        } else {
            startActivity(ScanDeviceActivity.class);
        }

    }

    /**
     * Created once with ubBindClick and reshown afterwards. Confirming calls the presenter's
     * unbind, whose result comes back through unBindSuccess.
     */
    Dialog unBindDialog;
    View.OnClickListener ubBindClick = o -> mPersenter.unbind();

    private void showUnBindDialog() {
        if (unBindDialog == null) {
            unBindDialog = DialogUtil.showUnbindDialog(getActivity(), ubBindClick);
        } else {
            unBindDialog.show();
        }
    }

    /**
     * Creates the dialog lazily and skips show when it is already visible, so repeated unbind
     * results never stack two copies.
     */
    private void showUnbindSuccessDialog() {
        if (unBindSuccessDialog == null) {
            unBindSuccessDialog = new ConnFailedDialog(getContext());
        }
        if (!unBindSuccessDialog.isShowing()) {
            unBindSuccessDialog.show();
        }
    }

    ConnFailedDialog unBindSuccessDialog;

    @Override
    public void unBindFaild() {

    }


    /**
     * Resets battery and version to "--", marks the device unbound, relabels the button and zeroes
     * the stored LAST_SYS_TIME. It then runs onVisiable so row visibility and states are
     * recomputed before the result dialog appears.
     */
    @Override
    public void unBindSuccess() {
        tvDeviceVersion.setText(getString(R.string.device_version) + "--");
        tvBattery.setText(getString(R.string.battery, "--"));
        isBind = false;
        bindState();
        SPUtils.put("LAST_SYS_TIME", 0L);
        onVisiable();
        showUnbindSuccessDialog();

    }


    /**
     * Order matters here. isVisiableByFunction stores mFunctionInfo before the presenter is asked
     * for data, and getDevice reads that field when deciding whether to request update info.
     */
    @Override
    protected void onVisiable() {
        isBind = BleSdkWrapper.isBind();
        bindState();
        isVisiableByFunction();
        if (isBind) {
            mPersenter.getDevice();
        }
        // Runs last and fills the rows' states; which rows show stays as isVisiableByFunction chose.
        setFunctionState();
    }

    /**
     * Fills the header from the bean. Example: energe 85 gives the battery string formatted with
     * "85" followed by "%", and 85 becomes the value the update checks test. When the device is
     * not both bound and connected, the text is "--" and energe keeps its earlier value.
     */
    @Override
    public void getDevice(DeviceBean bean) {
        if (mFunctionInfo != null && mFunctionInfo.deviceUpdate) {
            mPersenter.getDeviceUpdateInfo();
        }
        tvDeviceName.setText(bean.deviceName);
        tvSyncTime.setText(bean.time);
        // The version text here carries a "V" prefix, while the update row below shows the raw
        // number.
        tvDeviceVersion.setText(getString(R.string.device_version) + "V" + String.valueOf(bean.deviceVersion));
        mTvMac.setText(String.format(getString(R.string.device_mac), bean.macAddress));
        ilDeviceUpdate.setValue(getString(R.string.device_version) + bean.deviceVersion);
        if (BleSdkWrapper.isBind() && BleSdkWrapper.isConnected()) {
            energe = bean.energe;
            tvBattery.setText(getString(R.string.battery, String.valueOf(bean.energe)) + "%");
        } else {
            tvBattery.setText(getString(R.string.battery, "--"));
        }
    }

    /**
     * A null result is still stored, which clears older info so a later update tap shows the
     * latest-version toast. A needed update leads to the prompt, but the red dot is set only by
     * the OTA event in ota; here the dot is only removed.
     */
    @Override
    public void getDeviceUpdateInfo(DeviceUpdateInfo updateInfo) {
        mUpdateInfo = updateInfo;
        if (updateInfo == null)
            return;
        LogUtil.dAndSave("getDeviceUpdateInfo isBind：" + isBind, LogPath.BUG_PATH);
        if (isBind) {
            ilDeviceUpdate.setValue(getString(R.string.device_version) + updateInfo.version);
        } else {
            ilDeviceUpdate.setValue(getString(R.string.disConnected));
        }
        if (updateInfo.needUpdate) {
            notifyOTADialog(updateInfo);
        } else {
            cancelRedDot();
        }
    }

    /**
     * Stops without a prompt when disconnected, when no basic info is cached, while the fragment
     * is hidden, for a forced update, or while a prompt is already showing.
     */
    private void notifyOTADialog(DeviceUpdateInfo deviceInfo) {
        final BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        if (!BleSdkWrapper.isConnected() || basicInfo == null) {
            //如果设备没有连接或者基本信息对象为空，则不显示ota升级弹窗
            return;
        }
        if (isHidden) {//Fragment隐藏的时候不更新页面
            return;
        }
        if (deviceInfo.isForceUpdate())//判断是否为强制升级
            return;

        if (mDialog != null && mDialog.isShowing()) {//弹窗正在显示
            return;
        }
        // The version code is stored as the latest offered version before the 24-hour check, so it
        // is written even when the prompt is then skipped.
        final int deviceVersionCode = deviceInfo.getVersion();
        SPUtils.put("ota_upgrade_version_code", deviceVersionCode);//记录一个升级的版本
        // Reminder times are kept per version, so a newer version prompts at once, and a stored 0
        // means never reminded. Example: a last tap at 10:00 and now 09:00 the next day gives 23 h
        // < 24 h, so no prompt. Math.abs also treats a clock set back by under a day as inside the
        // window. The time is saved only when either button is tapped.
        long lastNotifyTime = (long) SPUtils.get("ota_upgrade_remind_time_" + deviceVersionCode, 0L);
        long current = System.currentTimeMillis();
        //一个版本每隔24小时提醒一次
        if (lastNotifyTime != 0 && Math.abs(current - lastNotifyTime) < TIME_UPDATE_INTERVAL) {//提醒过了，而且还在24小时内，则直接返回
            return;
        }
        // The dialog text comes from the Chinese or English info field, depending on
        // LanguageUtil.isZh.
        mDialog = DialogUtil.showSpecialUpgradeDialog(getActivity(), LanguageUtil.isZh() ? deviceInfo.getInfo_ch() : deviceInfo.getInfo_en());
        mDialog.findViewById(R.id.tv_update).setOnClickListener(v -> {

            String label = "U3";
            String content = "立即升级";
            setBaiduStat(label, content);

            // Saving the time first starts the 24-hour quiet period for this version before
            // leaving for the update screen.
            SPUtils.put("ota_upgrade_remind_time_" + deviceVersionCode, System.currentTimeMillis());
            Intent intent = new Intent(getActivity(), DeviceUpdateActivity.class);
            boolean isDFU = (boolean) SPUtils.get("DFU_MODEL", false);
            DebugLog.d("isDfu:" + isDFU);
            BLEDevice lastConnectedDeviceInfo = LocalDataManager.getLastConnectedDeviceInfo();
            // With the stored DFU flag set and a last connected device known, the intent carries
            // device id, address and name for DFU mode instead of the update info.
            if (isDFU && basicInfo != null && lastConnectedDeviceInfo != null) {
                intent.putExtra(DeviceUpdateActivity.DFU_MODE_KEY, true);
                intent.putExtra(DeviceUpdateActivity.DEVICEID_KEY, basicInfo.deivceId);
                intent.putExtra(DeviceUpdateActivity.DEVICEADDR_KEY, lastConnectedDeviceInfo.mDeviceAddress);
                intent.putExtra(DeviceUpdateActivity.DEVICENAME_KEY, lastConnectedDeviceInfo.mDeviceName);
            } else {
                intent.putExtra(DeviceUpdateActivity.DEVIC_INFO_KEY, deviceInfo);
            }
            startActivity(intent);
            mDialog.dismiss();


        });
        mDialog.findViewById(R.id.tv_update_later).setOnClickListener(v -> {
            SPUtils.put("ota_upgrade_remind_time_" + deviceVersionCode, System.currentTimeMillis());

            String label = "U1";
            String content = "稍后升级";
            setBaiduStat(label, content);

            mDialog.dismiss();

        });
    }


    /**
     * Cached drawables for the update row. setBounds is needed because setCompoundDrawables draws
     * each drawable at its bounds, and one without bounds has zero size.
     */
    private Drawable drawableLeft = null;
    private Drawable drawableRight = null;

    /**
     * Keeps only the right-side arrow on the row's child view with id value, removing any red dot
     * on the left.
     */
    private void cancelRedDot() {
        if (drawableRight == null) {
            drawableRight = getResources().getDrawable(R.drawable.v_right_s);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        TextView textView = ilDeviceUpdate.findViewById(R.id.value);
        textView.setCompoundDrawables(null, null, drawableRight, null);
    }

    /**
     * Places the red dot on the left and the arrow on the right of the same child text view.
     */
    private void setRedDot() {
        if (drawableLeft == null) {
            drawableLeft = getResources().getDrawable(R.drawable.dot_red);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        }
        if (drawableRight == null) {
            drawableRight = getResources().getDrawable(R.drawable.v_right_s);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        TextView textView = ilDeviceUpdate.findViewById(R.id.value);
        textView.setCompoundDrawables(drawableLeft, null, drawableRight, null);

    }

    /**
     * Turns each presenter state into the open or close string, while the music and heart-rate
     * rows take the presenter's strings directly. The lift-wrist switch is on only when onOff
     * equals 0xaa, the value setNoticeLiftWrist writes for on.
     */
    private void setFunctionState() {
        String s_openState = getString(R.string.remind_state_open);
        String s_closeState = getString(R.string.remind_state_close);

        ilRemindPhone.setValue(mPersenter.getNoticeOnOff().CallonOff ? s_openState : s_closeState);
        ilRemindSport.setValue(mPersenter.getLongSitState() ? s_openState : s_closeState);
        ilRemindMedicine.setValue(mPersenter.getRemindMedicine() ? s_openState : s_closeState);
        ilRemindAlarm.setValue(mPersenter.isAlarmOn() ? s_openState : s_closeState);
        ilIntelligentRemind.setValue(AppNotifedPersenter.getInstance().isOpenNotifed() ?
                s_openState : s_closeState);
        ilContrlMusic.setValue(mPersenter.getMusicSwitch());

        UpHandGesture handGesture = mPersenter.getUpHandGesture();
        upHandItemToggleLayout.setOpen(handGesture.onOff == 0xaa);

        ilHeartRateMonitor.setValue(mPersenter.getHeartRateMeasureMode());
        mHealthCare.setValue(mPersenter.getMenstrualState() ? s_openState : s_closeState);
        ilRemindWalk.setValue(mPersenter.getWalkReminderState() ? s_openState : s_closeState);
        ilSleepDetect.setValue(mPersenter.isSleepMonitor() ? s_openState : s_closeState);

        upHandItemToggleLayout.setLableText(FunctionHelper.is205UpHand() ? R.string.uphander_205 : R.string.light_lift_wrist);

    }


    /**
     * Reads the support table from BleSdkWrapper and FunctionHelper and hides each row the device
     * lacks. The sport-type row is always hidden.
     */
    private void isVisiableByFunction() {
        mFunctionInfo = BleSdkWrapper.getSupportFunctionInfo();
        ilRemindPhone.setVisibility(mFunctionInfo.calling ? View.VISIBLE : View.GONE);
        ilRemindSport.setVisibility(mFunctionInfo.sedentariness ? View.VISIBLE : View.GONE);
        ilRemindMedicine.setVisibility(mFunctionInfo.ex_table_main11_taking_medicine ? View.VISIBLE : View.GONE);
        ilRemindAlarm.setVisibility(mFunctionInfo.alarmCount != 0 ? View.VISIBLE : View.GONE);
        ilContrlMusic.setVisibility(FunctionHelper.isBleControlMusic() ? View.VISIBLE : View.GONE);
        ilTakePhoto.setVisibility(mFunctionInfo.bleControlTakePhoto ? View.VISIBLE : View.GONE);
        ilTakePhoto.setHasBottomLine(true);
        ilSleepDetect.setVisibility(FunctionHelper.isSleepMonitor() ? View.VISIBLE : View.GONE);
        ilHeartRateMonitor.setVisibility(FunctionHelper.isHr() ? View.VISIBLE : View.GONE);
        il_device_reset.setVisibility(FunctionHelper.isFactoryReset() ? View.VISIBLE : View.GONE);

        // With lift-wrist support, device id 611 gets the label row that opens NoticeWristActivity
        // and shows on or off from onOff, and every other device gets the inline toggle. Without
        // support, both rows are hidden.
        if (mFunctionInfo.upHandGestrue) {
            BasicInfo basicInfo = LocalDataManager.getBasicInfo();
            if (basicInfo != null && basicInfo.deivceId == 611) {
                upHandItemToggleLayout.setVisibility(View.GONE);
                upHandItemLayout.setVisibility(View.VISIBLE);
                UpHandGesture upHandGesture = mPersenter.getUpHandGesture();
                upHandItemLayout.setValue(upHandGesture.onOff == 0xAA ?
                        getString(R.string.remind_state_open) : getString(R.string.remind_state_close));
            } else {
                upHandItemToggleLayout.setVisibility(View.VISIBLE);
                upHandItemLayout.setVisibility(View.GONE);
            }
        } else {
            upHandItemToggleLayout.setVisibility(View.GONE);
            upHandItemLayout.setVisibility(View.GONE);
        }
        ilDeviceUpdate.setVisibility(mFunctionInfo.deviceUpdate ? View.VISIBLE : View.GONE);
        il_blood.setVisibility(mFunctionInfo.ex_main3_spo2_data ? View.VISIBLE : View.GONE);
        il_pressure.setVisibility(mFunctionInfo.ex_main3_pressure ? View.VISIBLE : View.GONE);
        mHealthCare.setVisibility(mFunctionInfo.ex_main3_menstruation ? View.VISIBLE : View.GONE);
        ilRemindWalk.setVisibility(mFunctionInfo.walk_reminder ? View.VISIBLE : View.GONE);
        ilOxygen.setVisibility(FunctionHelper.isSupportSPOParamSet() ? View.VISIBLE : View.GONE);
        // The SpO2 value is filled only when its row is visible.
        if (FunctionHelper.isSupportSPOParamSet()) {
            ilOxygen.setValue(mPersenter.getSPO2Switch() ?
                    getString(R.string.remind_state_open) : getString(R.string.remind_state_close));
        }
        ilSportSwitch.setVisibility(FunctionHelper.isActivitySwitch() ? View.VISIBLE : View.GONE);
        ilSportType.setVisibility(View.GONE);
    }


    /**
     * Opens the camera screen only for the camera request code.
     */
    @Override
    public void requestPermissionsSuccess(int requestCode) {
        if (requestCode == REQUEST_CAMERA_CODE) {
            startActivity(new Intent(getActivity(), CameraActivity.class));
            DebugLog.d("权限申请回来。。。。");
        }
    }


    /**
     * A denied request is only logged; the user sees no message.
     */
    @Override
    public void requestPermissionsFail(int requestCode) {
        DebugLog.d("权限木有申请回来。。。。");
    }

    @Override
    protected void handleMessage(BaseMessage msg) {
        super.handleMessage(msg);
        // 强制解绑
        if (msg.getType() == Constants.MESSAGE_TYPE.EVENT_TYPE_DEVICE_NOT_BIND) {
            // A device-not-bound message calls the presenter's forceUnbind instead of going
            // through the unbind dialog.
            mPersenter.forceUnbind();
        }
    }


    /***
     * OTA 结果通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ota(OtaEvent event) {
        // EventBus delivers this on the main thread. A finished update or no new version clears
        // the update row's red dot, a new version sets it, and other types are ignored.
        switch (event.getType()) {
            case Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_DEVICE_UPDATE_SUCCESS:
            case Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_NO_NEW_DEVICE_VERSION:
                cancelRedDot();
                break;
            case Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_HAVE_NEW_DEVICE_VERSION:
                setRedDot();
                break;
        }
    }
}
