/*
 * Hosts the home screen. A bottom radio group switches among four fragments that are kept alive
 * and shown or hidden in one container, and a centre run button opens an animated arc menu whose
 * entries start sport, blood-pressure and weight screens. initData wires the tab listener and
 * registers Bluetooth callbacks for camera control from the device, device reset and heat-log
 * fetches; onDestroy unregisters them. Event-bus messages drive the sync progress overlay, the
 * device-tab update badge, Google Fit uploads and auto-connect. onResume re-reads the device's
 * capabilities to pick which arc-menu variant and run button to show.
 */
package com.vallelia.veryfitpro.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.FileUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.TimeUtil;
import com.id.app.comm.lib.utils.ToastUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.DeviceLogCallBack;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.DeviceChangedPara;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BaseDeviceControlAppCallBack;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.common.bean.DeviceBean;
import com.vallelia.veryfitpro.common.bean.DeviceReturnLogBean;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.common.keeplive.AssistService;
import com.vallelia.veryfitpro.common.notification.NotificationServiceManager;
import com.vallelia.veryfitpro.common.thirddataplatform.GoogleFitPresenter;
import com.vallelia.veryfitpro.customview.NotifyRadioButton;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;
import com.vallelia.veryfitpro.module.bind.ScanDeviceActivity;
import com.vallelia.veryfitpro.module.bloodpressure.BloodpressureTestReadyActivity;
import com.vallelia.veryfitpro.module.detail.DetailFragment;
import com.vallelia.veryfitpro.module.device.CameraActivity;
import com.vallelia.veryfitpro.module.device.DeviceFragment;
import com.vallelia.veryfitpro.module.device.DevicePresenter;
import com.vallelia.veryfitpro.module.device.ProSpDeviceManager;
import com.vallelia.veryfitpro.module.me.MeFragment;
import com.vallelia.veryfitpro.module.muilsport.SportRunMainActivity;
import com.vallelia.veryfitpro.module.muilsport.SportTypeActivity;
import com.vallelia.veryfitpro.module.weight.WeightAddActivity;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.WeatherHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements IBaseView {
    @Bind(R.id.rg_tab_theme)
    RadioGroup rgTabTheme;
    @Bind(R.id.rb_tab_run)
    View rbTabRun;
    @Bind(R.id.rl_arc_menu_run)
    RelativeLayout rlMenuRun;
    @Bind(R.id.rl_arc_menu_blood)
    RelativeLayout rlBloodPressure;
    @Bind(R.id.bottom_theme_change)
    LinearLayout llBottom;
    @Bind(R.id.rl_only_weight)
    RelativeLayout rl_only_weight;
    @Bind(R.id.content_root)
    View menuBg;
    @Bind(R.id.iv_run)
    View ivRun;
    @Bind(R.id.rl_run)
    View rlRun;
    @Bind(R.id.rlView)
    View rlView;
    @Bind(R.id.rl_menu_content)
    View rlMenuContent;
    @Bind(R.id.rlSyncho)
    View rlSyncho;
    @Bind(R.id.tvSynchroProgress)
    TextView tvSynchroProgress;
    @Bind(R.id.rb_tab_user)
    NotifyRadioButton mTabUserButton;
    @Bind(R.id.rb_tab_device)
    NotifyRadioButton mRbTabDevice;
    /**
     * Owns the arc menu's shown and animating state and its animations. It is created in initData
     * before anything else uses it.
     */
    MainArcMenu mainArcMenu;
    /**
     * Both capability flags are refreshed from the device's support info in every onResume and
     * then passed on to the arc menu.
     */
    boolean isSupportTimeLine = true;
    boolean isBloodPressure = false;

    /**
     * Created on the thread that builds the activity, so the delayed view hiding in
     * closeSectorMenu runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Time of the last back press that only showed the exit toast; onBackPressed compares the next
     * press against it.
     */
    long lastOnBackTime = 0;

    /**
     * The run icon turns from 0 to -45 degrees when the menu opens and back from -45 to 0 when it
     * closes.
     */
    private int fromDegrees = 0;
    private float toDegrees = -45f;

    MainFragment mainFragment;
    DetailFragment detailFragment;
    DeviceFragment deviceFragment;
    MeFragment meFragment;

    /**
     * The fragment currently visible, which updatePage hides before it shows the next one.
     */
    private Fragment currentFragment;

    /**
     * Which tab's fragment is shown; it is also used to restore the real tab selection when the
     * run button gets checked.
     */
    private HomePageType  homePageType;

    private static final int REQUEST_CAMERA_PERMISSION_CODE = 18;
    /**
     * A boolean extra set by startActivityAndRefresh; onNewIntent reads it to decide whether to
     * re-sync.
     */
    private static final String UPDATE_MIAN_FLAG_KEY = "UPDATE_MIAN_FLAG_KEY";

    NotificationServiceManager notificationServiceManager = new NotificationServiceManager();

    /**
     * Time of the last device control event that passed the 1500 ms throttle in callBack.
     */
    private long mLastCmdTime;
    Dialog mResetTipDialog;
    /**
     * The device-reset listener registered in initData, unregistered in onDestroy.
     */
    private DeviceParaChangedCallBack.ICallBack mResetCallBack;

    private DevicePresenter mDevicePresenter;
    private GoogleFitPresenter mGoogleFitPresenter;
    /**
     * Reset to false in onNewIntent whenever the refresh extra is present.
     */
    public boolean isCheckAgps;

    public LinearLayout getLlBottom() {
        return llBottom;
    }

    /**
     * Starts this activity with the refresh extra. If the activity is already running and receives
     * the intent in onNewIntent, the main page re-chooses the sport and starts a sync.
     */
    public static void startActivityAndRefresh(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(UPDATE_MIAN_FLAG_KEY, true);
        activity.startActivity(intent);
    }

    @Override
    protected void setNavigationBar() {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // The page type has to be set before updatePage, which switches on it and would
        // dereference a null enum otherwise.
        homePageType = HomePageType.MAIN;

        mainArcMenu = new MainArcMenu();
        // The arc menu must exist before any click or onResume reaches it, because both
        // dereference it without a null check.
        mainArcMenu.init(this);
        updatePage();
        rgTabTheme.setOnCheckedChangeListener((group, checkedId) -> onCheck(group, checkedId));
        BLEManager.registerDeviceControlAppCallBack(callBack);
        BLEManager.registerDeviceParaChangedCallBack(deviceUploadHeatLogICallback);
        BLEManager.registerDeviceLogCallBack(appGetHeatLogCallback);
        mGoogleFitPresenter = GoogleFitPresenter.getInstance(this);
        // The listener consumes every touch, so while the sync overlay is visible, taps never
        // reach the views underneath it.
        rlSyncho.setOnTouchListener((v, event) -> true);
        checkPermission();
        // Both preferences default to true when they were never stored, so a fresh install runs
        // the network and location setup.
        if ((Boolean) SPUtils.get("is_net_authority", true)) {
            mPersenter.appCreate();
        }
        if ((Boolean) SPUtils.get("is_location_authority", true)) {
            mPersenter.location();
        }
        //布局完成后按底部栏高度调整
        llBottom.post(() -> adjustButtom());
        LogUtil.d("getErrorString:" + GooglePlayServicesUtilLight.getErrorString(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE));

        //监听设备重置状态
        BLEManager.registerDeviceParaChangedCallBack(mResetCallBack = new DeviceParaChangedCallBack.ICallBack() {
            @Override
            public void onChanged(DeviceChangedPara paras) {
                // Only a change report whose dataType is 6 leads to the reset handling; every
                // other report is ignored here.
                if (paras != null && paras.dataType == 6) {
                    BLEManager.sendCustomBytesDataToDevice("07-40");
                    // The local binding is dropped at once, before the dialog appears, so the app
                    // no longer treats the device as bound.
                    new DevicePresenter().forceUnbind();
                    // The dialog is built once and reused. It cannot be cancelled, and its only
                    // labelled button opens the device scan screen.
                    if (mResetTipDialog == null) {
                        mResetTipDialog = new CommonDialog.Builder(mActivity)
                                .setCancelable(false)
                                .setMessage(R.string.device_had_reset)
                                .setMessageTextColor(R.color.font_color_353B42)
                                .setLeftTextColor(R.color.tips_blue_color)
                                .setRightTextColor(R.color.tips_blue_color)
                                .setLeftButton("", null)
                                .setRightButton(R.string.dialog_sure, (dialog, which) -> {
                                    startActivity(ScanDeviceActivity.class);
                                })
                                .create();
                    }
                    mResetTipDialog.show();
                }
            }
        });
        initUploadDataManager();
        LogUtil.d("getErrorString:" + GooglePlayServicesUtilLight.getErrorString(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE));
    }

    /**
     * Matches the height of both tap areas to the bottom bar's measured height. Each view is
     * checked for null in case it is absent.
     */
    void adjustButtom() {
        if (rlView != null) {
            rlView.getLayoutParams().height = llBottom.getHeight();
        }
        if (rlRun != null) {
            rlRun.getLayoutParams().height = llBottom.getHeight();
        }
    }

    /**
     * 权限检测
     */
    private void checkPermission() {
        String[] permissionArra = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // The storage permission is requested under request code 2 only when it is not yet
        // granted; the result arrives through the base class's callbacks.
        boolean checkPermission = checkSelfPermission(permissionArra);
        if (!checkPermission) {
            requestPermissions(2, permissionArra);
        }

    }

    /**
     * Receives sticky String events on the main thread, so an action posted before this activity
     * subscribed is still delivered. Strings other than the two actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void googleFit(String action) {
        switch (action) {
            case "upload_google_fit_Data":
                uploadData();
                break;
            case "init_google_fit_manager":
                initUploadDataManager();
                break;
        }
    }


    /**
     * 获取已绑定设备信息
     */
    private DeviceBean getBindDeviceInfo() {
        // Returns null whenever no last-connected device is stored, even if basic info exists.
        // When both exist, firmware version and energy come from the basic info, whose device id
        // also fills in a zero id. For example, a stored device with id 0 and basic info with id 7
        // yields id 7.
        DeviceBean mDeviceBean = null;
        BLEDevice mBleDevice = LocalDataManager.getLastConnectedDeviceInfo();
        if (mBleDevice != null) {
            mDeviceBean = new DeviceBean();
            mDeviceBean.deviceName = mBleDevice.mDeviceName;
            mDeviceBean.macAddress = mBleDevice.mDeviceAddress;
            mDeviceBean.deviceId = mBleDevice.mDeviceId;
        }
        BasicInfo mBasicInfo = LocalDataManager.getBasicInfo();
        if (mBasicInfo != null && mDeviceBean != null) {
            mDeviceBean.deviceVersion = mBasicInfo.firmwareVersion;
            mDeviceBean.energe = mBasicInfo.energe;
            if (mDeviceBean.deviceId == 0) {
                mDeviceBean.deviceId = mBasicInfo.deivceId;
            }
        }
        return mDeviceBean;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        homePageType = HomePageType.MAIN;
        // Clearing first makes check fire the change listener even when the main tab is already
        // checked, so onCheck also runs.
        rgTabTheme.clearCheck();
        rgTabTheme.check(R.id.rb_tab_mainpage);
        updatePage();
        // mainFragment is non-null here because updatePage has just run with the MAIN page type.
        if (intent.getBooleanExtra(UPDATE_MIAN_FLAG_KEY, false)) {
            mainFragment.choiceSport();
            //每次调起都要同步下
            mainFragment.synch();
            isCheckAgps = false;
        }
    }

    @OnClick({R.id.iv_bloodpressure, R.id.iv_muil_sport, R.id.iv_path_sport, R.id.iv_weight, R.id.rlView,
            R.id.iv_muil_sport_blood, R.id.iv_path_sport_blood, R.id.iv_weight_blood, R.id.rb_tab_run,
            R.id.iv_weight_only,R.id.rl_run, R.id.rlView2, R.id.rlView3, R.id.rl_menu_content})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_tab_run:
                // The run tab opens the menu only while it is closed. While data is syncing, the
                // user gets a toast instead of the menu.
                if (!mainArcMenu.isShown()) {
                    if (DeviceSynchPresenter.getInstance().isSynchDataIng()) {
                        showToast(R.string.in_syncing);
                    } else {
                        openSectorMenu();
                    }
                }
                break;
            case R.id.iv_bloodpressure:
                // Each arc-menu entry starts its screen, then closes the menu over 200 ms and
                // resets its state with clear.
                startActivity(BloodpressureTestReadyActivity.class);
                closeSectorMenu(200);
                mainArcMenu.clear();
                break;
            case R.id.iv_muil_sport:
            case R.id.iv_muil_sport_blood:
                startActivity(SportTypeActivity.class);
                closeSectorMenu(200);
                mainArcMenu.clear();
                break;
            case R.id.iv_path_sport:
            case R.id.iv_path_sport_blood:
                startActivity(SportRunMainActivity.class);
                closeSectorMenu(200);
                mainArcMenu.clear();
                break;
            case R.id.iv_weight:
            case R.id.iv_weight_blood:
            case R.id.iv_weight_only:
                // A weight entry opens the add-weight screen only when no scale name is stored;
                // otherwise only the menu closes.
                jumpWeightActivity();
                closeSectorMenu(200);
                mainArcMenu.clear();
                break;
            case R.id.rlView3:
            case R.id.rlView2:
            case R.id.rlView:
            case R.id.rl_run:
            case R.id.rl_menu_content:
                // The background and tap areas act as outside taps: they close the menu only when
                // it is open and do nothing otherwise.
                if (mainArcMenu.isShown()) {
                    closeSectorMenu(200);
                    mainArcMenu.clear();
                }
                break;
            default:
                break;
        }

    }

    private void jumpWeightActivity() {
        // The empty default means that, when no name was ever saved, the add-weight screen opens.
        String connectQnName = (String) SPUtils.get("QN_BLE_DEVICE", "");
        if (TextUtils.isEmpty(connectQnName)) {
            startActivity(WeightAddActivity.class);
        }
    }

    private void openSectorMenu() {
        // The menu does not open while a previous open or close animation is still running.
        mainArcMenu.isShown = false;
        if (mainArcMenu.isAnimating()) {
            return;
        }

        // The content and dim background must be visible before the animation starts, or the
        // animation would play on hidden views.
        rlMenuContent.setVisibility(View.VISIBLE);
        menuBg.setVisibility(View.VISIBLE);
        mainArcMenu.openMenuAnimation(200);
        ivRun.startAnimation(mainArcMenu.getRotateAnimation(fromDegrees,
                toDegrees, 200, 0));
    }

    @Override
    public void handleMessage(BaseMessage msg) {
        super.handleMessage(msg);
        switch (msg.getType()) {
            // After a successful firmware update the screen returns to the main tab. The case has
            // no break, so it falls through and also clears the device-tab badge.
            case Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_DEVICE_UPDATE_SUCCESS:
                //升级成功，切为主页
                DebugLog.d("-----------------升级成功，切换为主页------------------");
                homePageType = HomePageType.MAIN;
                rgTabTheme.clearCheck();
                rgTabTheme.check(R.id.rb_tab_mainpage);
                updatePage();
                //继续清除设备提示
            case Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_NO_NEW_DEVICE_VERSION:
                mRbTabDevice.notify(false);
                break;
            case Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_HAVE_NEW_DEVICE_VERSION:
                mRbTabDevice.notify(true);
                break;
            // When a sync finishes, the data is uploaded to Google Fit and the weather is sent to
            // the device.
            case Constants.MESSAGE_TYPE.EVENT_TYPE_SYN_DATA_COMPLETE:
                uploadData();
                WeatherHelper.sendWeather();
                break;
            case Constants.MESSAGE_TYPE.EVENT_TYPE_BLE_STATE_ON:
                BleSdkWrapper.autoConnect();
                break;
            case Constants.MESSAGE_TYPE.EVENT_TYPE_DEVICE_NOT_BIND:
                unbind();
                break;

            //同步进度
            case 400:
                tvSynchroProgress.setText("0%");
                rlSyncho.setVisibility(View.VISIBLE);
                break;
            case 401:
                // The message data is unboxed without a check, so it has to be a non-null Integer.
                int progress = (Integer) msg.getData();
                tvSynchroProgress.setText(progress + "%");
                break;
            case 402:
                rlSyncho.setVisibility(View.GONE);
                break;
            case Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_UPLOAD_GOOGLE_FIT_DATA:
                uploadData();
                break;
            case Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_INIT_GOOGLE_FIT_MANAGER:
                initUploadDataManager();
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is created once and kept until onDestroy, but the update check runs on
        // every start so the device-tab badge stays current.
        if (mDevicePresenter == null) {
            mDevicePresenter = new DevicePresenter();
        }
        mDevicePresenter.getDeviceUpdateInfo();

    }

    private void unbind() {
        new DevicePresenter().forceUnbind();
    }

    /**
     * This method returns early while a menu animation is running. The menu itself always closes
     * over 200 ms, while time only sets how long the run icon takes to rotate back.
     */
    private void closeSectorMenu(int time) {
        if (mainArcMenu.isAnimating()) {
            return;
        }
        mainArcMenu.closeMenuAnimation(200);
        ivRun.startAnimation(mainArcMenu.getRotateAnimation(toDegrees,
                fromDegrees, time, 0));
        // The views are hidden 200 ms later, once the close animation has finished, so the
        // animation stays visible while it plays.
        handler.postDelayed(() -> {
                rlMenuContent.setVisibility(View.GONE);
                rbTabRun.setVisibility(View.VISIBLE);
                menuBg.setVisibility(View.GONE);

        }, 200);
    }

    private void hidLastFragment(FragmentTransaction transaction) {
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
    }

    /**
     * Each page tab sets the page type and redraws. The run button does not change the page.
     */
    public void onCheck(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tab_details:
                homePageType = HomePageType.DETAIL;
                updatePage();
                break;
            case R.id.rb_tab_device:
                homePageType = HomePageType.DEVICE;
                updatePage();
                break;
            case R.id.rb_tab_mainpage:
                homePageType = HomePageType.MAIN;
                updatePage();
                break;
            // When the run button gets checked, the tab for the current page type is checked again
            // so the run button never stays the selected tab. That re-check comes back through
            // this method and redraws the same page.
            case R.id.rb_tab_run:
                switch (homePageType) {
                    case DETAIL:
                        RadioButton btnDetail = (RadioButton) findViewById(R.id.rb_tab_details);
                        btnDetail.setChecked(true);
                        break;
                    case USER:
                        RadioButton btnMe = (RadioButton) findViewById(R.id.rb_tab_user);
                        btnMe.setChecked(true);
                        break;
                    case MAIN:
                        RadioButton btnMain = (RadioButton) findViewById(R.id.rb_tab_mainpage);
                        btnMain.setChecked(true);
                        break;
                    case DEVICE:
                        RadioButton btnDevice = (RadioButton) findViewById(R.id.rb_tab_device);
                        btnDevice.setChecked(true);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rb_tab_user:
                homePageType = HomePageType.USER;
                updatePage();
                break;
            default:
                break;
        }
    }

    /**
     * One transaction hides the previous fragment and adds or shows the new one. Each fragment is
     * created lazily on its first visit and then kept, so its state survives tab switches.
     */
    private void updatePage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hidLastFragment(transaction);
        switch (homePageType) {
            case MAIN:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
                addOrShow(transaction, mainFragment);
                // currentFragment is updated after the transaction is queued, so the next call
                // hides this fragment.
                currentFragment = mainFragment;
                break;
            case DETAIL:
                if (detailFragment == null) {
                    detailFragment = new DetailFragment();
                }
                addOrShow(transaction, detailFragment);
                currentFragment = detailFragment;
                break;
            case DEVICE:
                if (deviceFragment == null) {
                    deviceFragment = new DeviceFragment();
                }
                addOrShow(transaction, deviceFragment);
                currentFragment = deviceFragment;
                break;
            case USER:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                addOrShow(transaction, meFragment);
                currentFragment = meFragment;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Today's cached data is refreshed every time the screen returns to the foreground.
        CacheHelper.getInstance().refreshToday();
        NoticeOnOff mNoticeOff = ProSpDeviceManager.getNoticeOff();
       boolean hasFindPhoneSwitch = LocalDataManager.getFindPhoneSwitch();
       // The helper service is started only when call or message notices are on or the find-phone
       // switch is set.
       if((mNoticeOff != null && (mNoticeOff.isCallonOff() || mNoticeOff.isMsgonOff())) || hasFindPhoneSwitch){
           /*如果有一个通知是打开的，或者有找手机的功能，这时候就要开启服务*/
           DebugLog.d("开启服务---启动和铃声有关的服务");
           startService(new Intent(this, AssistService.class));
       }
        notificationServiceManager.bindIntelligentNotificationService(this);
        isBloodPressure = BleSdkWrapper.getSupportFunctionInfo().BloodPressure;
        isSupportTimeLine = BleSdkWrapper.getSupportFunctionInfo().timeLine;
        // If the menu was left open when another screen started, it is reset instantly: a rotation
        // with 0 ms duration and the views hidden.
        if (rlMenuContent.getVisibility() == View.VISIBLE) {
            ivRun.startAnimation(mainArcMenu.getRotateAnimation(toDegrees, fromDegrees, 0, 0));
            rlMenuContent.setVisibility(View.GONE);
            rbTabRun.setVisibility(View.VISIBLE);
            menuBg.setVisibility(View.GONE);
            mainArcMenu.clear();
        }

        // With timeline support, the run button is always shown and the menu variant depends on
        // blood pressure. Without it, the button appears only when the cached menu flag allows it.
        if (isSupportTimeLine) {
            rbTabRun.setVisibility(View.VISIBLE);
            if (isBloodPressure) {
                rlMenuRun.setVisibility(View.GONE);
                rlBloodPressure.setVisibility(View.VISIBLE);
            } else {
                rlMenuRun.setVisibility(View.VISIBLE);
                rlBloodPressure.setVisibility(View.GONE);
            }
            //如果有跑步时光轴，就默认展示他
        } else {
            rbTabRun.setVisibility(View.GONE);
            if (CacheHelper.isShowMenu()) {
                rbTabRun.setVisibility(View.VISIBLE);
            }
        }
        mainArcMenu.setSupportBloodBressure(isBloodPressure);
        mainArcMenu.setTimeLine(isSupportTimeLine);
        mainArcMenu.setViewgroup(rlBloodPressure, rlMenuRun, rl_only_weight);
        // The heat log is requested on every resume, but only for devices that report support for
        // it.
        if(LocalDataManager.getSupportFunctionInfo()!=null&&LocalDataManager.getSupportFunctionInfo().ex_table_main8_v3_get_heat_log){
            BLEManager.getDeviceHeatLog();
            LogUtil.d("BLEManager.getDeviceHeatLog() onResume()  heatStart ");

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed to the Google Fit sign-in handler first, whatever its request
        // code.
        mGoogleFitPresenter.handleSignInResult(requestCode,data);
        LogUtil.d("onActivityResult  requestCode " + requestCode + ",resultCode " + resultCode);
        // This branch dereferences mainFragment, so it assumes the main page was created in
        // initData.
        if (requestCode == BleHelper.REQUEST_OPEN_BLE) {
            if (BleHelper.isBluetoothOpen()) {
                mainFragment.checkPermissionLocationGps();
            } else {
                ToastUtil.showToast(R.string.fresh_ble_close);
                mainFragment.refreshRelativeLayout.resetTopView();
            }
        }
    }

    BaseDeviceControlAppCallBack callBack = new BaseDeviceControlAppCallBack() {
        @RequiresApi(api = 23)
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType) {
            DebugLog.d("进入拍照模式=eventType= " + eventType);
            // Only one event is accepted per 1500 ms, and the timestamp updates before the event
            // type is checked. For example, an event at 0 ms passes, one at 1000 ms is dropped,
            // and one at 1600 ms passes.
            if (System.currentTimeMillis() - mLastCmdTime > 1500) {
                mLastCmdTime = System.currentTimeMillis();
                if (eventType == DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA) {
                    boolean isPermissions = ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.CAMERA")
                            != PackageManager.PERMISSION_GRANTED;
                    DebugLog.d("CAMERA isPermissions:" + isPermissions);
                    // Without the system camera permission, the request is made, and
                    // requestPermissionsSuccess continues with the same in-app checks.
                    if (isPermissions) {
                        requestPermissions(new String[]{"android.permission.CAMERA"}, REQUEST_CAMERA_PERMISSION_CODE);
                    } else {
                        // These in-app switches default to true. If photo access is off, that
                        // dialog takes priority over the storage one.
                        boolean isPhotoAuthority = (boolean) SPUtils.get("is_photo_authority", true);
                        boolean isStorageAuthority = (boolean) SPUtils.get("is_storage_authority", true);
                        if (!isPhotoAuthority) {
                            String message = getString(R.string.dialog_authority_message, getString(R.string.device_authority), getString(R.string.choise_photo));
                            showAuthorityDialog(message);
                        } else if (!isStorageAuthority) {
                            String message = getString(R.string.dialog_authority_message, getString(R.string.device_authority), getString(R.string.device_storage));
                            showAuthorityDialog(message);
                        } else {
                            Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                            // The extra tells the camera screen not to send its own command,
                            // because the device started camera mode itself.
                            intent.putExtra("isSendCmd", false);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    };

    public void initUploadDataManager() {
        mGoogleFitPresenter.connectGoogle();
    }

    public void uploadData() {
        mGoogleFitPresenter.saveData();
    }

    @Override
    public void onBackPressed() {
        // An open menu closes quickly, with a 10 ms rotation. Otherwise a second press within 2000
        // ms moves the task to the background instead of finishing it. For example, presses at 0
        // ms and 1500 ms leave the app, while presses at 0 ms and 2500 ms show the toast twice.
        if (mainArcMenu.isShown()) {
            closeSectorMenu(10);
            mainArcMenu.clear();
        } else {
            if (System.currentTimeMillis() - lastOnBackTime < 2000) {
                moveTaskToBack(true);
            } else {
                lastOnBackTime = System.currentTimeMillis();
                showToast(R.string.exit_app);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog keeps it from outliving the activity's window.
        if(mResetTipDialog != null) {
            mResetTipDialog.dismiss();
            mResetTipDialog = null;
        }
        mDevicePresenter = null;
        CacheHelper.getInstance().clearCache();
        DeviceSynchPresenter.getInstance().closeResouce();
        // Each callback registered in initData is removed here so the Bluetooth manager no longer
        // keeps this activity.
        BLEManager.unregisterDeviceControlAppCallBack(callBack);
        BLEManager.unregisterDeviceParaChangedCallBack(deviceUploadHeatLogICallback);
        BLEManager.unregisterDeviceParaChangedCallBack(mResetCallBack);
        BLEManager.unregisterDeviceLogCallBack(appGetHeatLogCallback);
        mGoogleFitPresenter.close();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The transaction is committed here allowing state loss, so switching pages after state is
     * saved does not throw. Any exception is only printed, and the page type then still points at
     * the new fragment.
     */
    private void addOrShow(FragmentTransaction transaction, Fragment fragment) {
        try {
            if (!fragment.isAdded()) {
                transaction.add(R.id.home_framlayout_content, fragment, null);
            } else {
                transaction.show(fragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DeviceLogCallBack.ICallBack appGetHeatLogCallback = new DeviceLogCallBack.ICallBack() {
        @Override
        public void onGetHeatLog(String heatLogContent) {
            // The day of the month is read when the log arrives and passed on with its content.
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            LogUtil.d("appGetHeatLogCallback    onGetHeatLog:" + heatLogContent + ",currentDay:" + currentDay + ",sputils day--> " + SPUtils.get("currrent_day", "0"));
            parseHeatLogString(heatLogContent, currentDay);
            LogUtil.d("appGetHeatLogCallback    onGetHeatLog: local_exception_log " + FileUtil.readStringFromFile(Constants.EXCEPTION_HEAT_LOG_PATH));
            LogUtil.d("appGetHeatLogCallback    onGetHeatLog: local_normal_log " + FileUtil.readStringFromFile(Constants.NORMAL_HEAT_LOG_PATH));
        }
    };

    DeviceParaChangedCallBack.ICallBack deviceUploadHeatLogICallback = new DeviceParaChangedCallBack.ICallBack() {
        @Override
        public void onChanged(DeviceChangedPara para) {
            // Every parameter change triggers a heat-log request if the device supports one.
            // Without support info nothing happens.
            if(LocalDataManager.getSupportFunctionInfo()==null){
                return ;
            }
            if(LocalDataManager.getSupportFunctionInfo().ex_table_main8_v3_get_heat_log){
                BLEManager.getDeviceHeatLog();
                LogUtil.d("BLEManager.getDeviceHeatLog()  onChanged:" + para.toString());
            }
        }
    };

    public void parseHeatLogString(String heatLogContent, int currentDay) {
        // The entry's own timestamp serves as its identity. If it equals the stored one, the entry
        // is treated as already received, and any new timestamp replaces the stored one. The
        // default "0" means a first entry is never taken as a repeat.
        DeviceReturnLogBean deviceReturnLogBean = GsonUtil.fromJson(heatLogContent, DeviceReturnLogBean.class);
        int errFlag = deviceReturnLogBean.getErr_flag();
        String date = TimeUtil.getHeatLogDate(deviceReturnLogBean.getYear(), deviceReturnLogBean.getMonth(), deviceReturnLogBean.getDay(), deviceReturnLogBean.getHour(),
                deviceReturnLogBean.getMinute(), deviceReturnLogBean.getSecond());
        String sp_exception_date = (String) SPUtils.get("heat_log_exception_time", "0");
        if (date.equals(sp_exception_date)) {
            LogUtil.d("exception_date == HEAT_LOG_EXCEPTION_TIME,get heat log repeat");
        } else {
            SPUtils.put("heat_log_exception_time", date);
            LogUtil.d("DeviceReturnLogBean Err_flag:" + deviceReturnLogBean.getErr_flag() + ",exception_date:" + date);
            String bit0 = "";
            String bit1 = "";
            String bit2 = "";
            String bit1bit2 = "";
            // Bits 0 to 2 of the error flag become a comma-terminated list of their indices. For
            // example, errFlag 5 (binary 101) gives "0,2,".
            if ((errFlag & (0x01 << 0)) != 0) {
                bit0 = "0";
            }
            if ((errFlag & (0x01 << 1)) != 0) {
                bit1 = "1";
            }
            if ((errFlag & (0x01 << 2)) != 0) {
                bit2 = "2";
            }
            if (!TextUtils.isEmpty(bit0)) {
                bit1bit2 = bit0 + ",";
            }
            if (!TextUtils.isEmpty(bit1)) {
                bit1bit2 = bit1bit2 + bit1 + ",";
            }
            if (!TextUtils.isEmpty(bit2)) {
                bit1bit2 = bit1bit2 + bit2 + ",";
            }
        }
    }


    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        // This runs after the system camera permission is granted and applies the same in-app
        // photo and storage checks as the device camera event.
        if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            boolean isPhotoAuthority = (boolean) SPUtils.get("is_photo_authority", true);
            boolean isStorageAuthority = (boolean) SPUtils.get("is_storage_authority", true);
            if (!isPhotoAuthority) {
                String message = getString(R.string.dialog_authority_message,
                        getString(R.string.device_authority), getString(R.string.choise_photo));
                showAuthorityDialog(message);
            } else if (!isStorageAuthority) {
                String message = getString(R.string.dialog_authority_message,
                        getString(R.string.device_authority), getString(R.string.device_storage));
                showAuthorityDialog(message);
            } else {
                Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                intent.putExtra("isSendCmd", false);
                startActivity(intent);
            }
        } else if (requestCode == Constants.PERMISSIONS_REQUEST_CODE_FINE_LOCATION) {
            // Location results are handled only once the main page exists. If the in-app location
            // switch is off, a dialog is shown instead of notifying the fragment.
            if (mainFragment != null) {
                boolean isLocationAuthority = (boolean) SPUtils.get("is_location_authority", true);
                if (!isLocationAuthority) {
                    String message = getString(R.string.dialog_authority_message,
                            getString(R.string.device_authority), getString(R.string.device_location));
                    showAuthorityDialog(message);
                } else {
                    mainFragment.requestPermissionsSuccess(requestCode);
                }
            }
        }
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        super.requestPermissionsFail(requestCode);
        // A refused camera permission takes the device out of camera mode, since the camera screen
        // cannot open.
        if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            BLEManager.exitCameraMode();
        } else if (requestCode == Constants.PERMISSIONS_REQUEST_CODE_FINE_LOCATION) {
            if (mainFragment != null) {
                mainFragment.requestPermissionsFail(requestCode);
            }
        }
    }

}
