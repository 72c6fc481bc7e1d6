/*
 * Drives the home summary screen: a ListView whose header shows an activity, sleep or heart-rate
 * summary for one day and whose rows are that day's timeline. MainDataPresenter supplies the
 * records for its committed date index, while selectType picks the tab and the isShowChar and
 * isShowSleep flags pick the sleep panel's views. Pulling the refresh header walks a chain of
 * checks (Bluetooth on, fine-location permission, GPS on) that ends in openBlueSuccessLayout,
 * which either reconnects or starts a sync; onStart resumes that chain after a settings page. The
 * IDeviceSynchView callbacks update the refresh header and redraw the selected tab, and live data
 * overrides today's totals.
 */
package com.vallelia.veryfitpro.module.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.BindColor;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.PermissionUtil;
import com.id.app.comm.lib.utils.PhoneInfoUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.id.app.comm.lib.utils.ThreadUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.id.app.comm.lib.utils.ToastUtil;
import com.id.app.comm.lib.utils.ViewUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseAnimationListener;
import com.vallelia.veryfitpro.base.BaseFragment;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.bean.BloodOxygen;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;
import com.vallelia.veryfitpro.common.bean.OtaEvent;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.IDeviceSynchView;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.common.keeplive.MusicContrlService;
import com.vallelia.veryfitpro.customview.ButtomChangeView;
import com.vallelia.veryfitpro.customview.DataShowView;
import com.vallelia.veryfitpro.customview.HeartBarChart;
import com.vallelia.veryfitpro.customview.HeartPieView;
import com.vallelia.veryfitpro.customview.LuListView;
import com.vallelia.veryfitpro.customview.MainPopWindow;
import com.vallelia.veryfitpro.customview.PointLineView;
import com.vallelia.veryfitpro.customview.RefreshRelativeLayout;
import com.vallelia.veryfitpro.customview.SleepBarChart;
import com.vallelia.veryfitpro.customview.SleepPieView;
import com.vallelia.veryfitpro.customview.SportBarChart;
import com.vallelia.veryfitpro.customview.SportPieView;
import com.vallelia.veryfitpro.customview.TimeLineBloodOxygenChartView;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSport;
import com.vallelia.veryfitpro.module.bind.ScanDeviceActivity;
import com.vallelia.veryfitpro.module.device.DeviceUpdateActivity;
import com.vallelia.veryfitpro.module.home.adapter.TimeLineAdapter;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;
import com.vallelia.veryfitpro.util.FunctionHelper;
import com.vallelia.veryfitpro.util.LanguageUtil;
import com.vallelia.veryfitpro.util.ObjectUtil;
import com.vallelia.veryfitpro.util.SystemStateUtil;
import com.vallelia.veryfitpro.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 概要Fragment
 */
public class MainFragment extends BaseFragment<MainDataPresenter>
        implements IDeviceSynchView, View.OnClickListener, ViewTreeObserver.OnScrollChangedListener {
    /**
     * Background threshold in milliseconds: 30 × 60 × 1000 = 1 800 000, which is 30 minutes.
     * onResume compares the time since onStop against it before re-running
     * initRefreshRelativeLayout and a sync.
     */
    final static int TIME_BACKGROUND = 30 * 60 * 1000;

    @Bind(R.id.listView)
    LuListView mTimeLineLV;

    TimeLineAdapter timeLineAdapter;

    RefreshRelativeLayout refreshRelativeLayout;

    private CommonDialog mCommonDialog;

    private int mStateBarHeight;
    /**
     * Stays -1 until the first onStop. onResume reads it only when isMoniterBackToFore is true,
     * and that flag is set only by the check that onStop posts, so a real timestamp is always
     * present by then.
     */
    long onBackTime = -1;//进入后台的时间
    /**
     * Used only for the check that onStop posts. onDestroyView clears it with
     * removeCallbacksAndMessages(null).
     */
    Handler handler = new Handler();
    /**
     * Kept apart from handler so ota can cancel its own pending dialog with
     * removeCallbacksAndMessages(null) without dropping the onStop check.
     */
    Handler forceHandler = new Handler();
    /**
     * Assigned only inside the Runnable posted by onStop. Once it is true, it stays true until a
     * later onStop finds the app running again.
     */
    boolean isMoniterBackToFore = false;//是否监听到从后台进入前台
    /**
     * Passed to the bind-device dialog that the refresh callback shows when no device is bound.
     * The button opens the scan screen.
     */
    View.OnClickListener okListener = view -> startActivity(ScanDeviceActivity.class);

    /**
     * Latest live snapshot from getLive. It is null before the first delivery and after a
     * "clear_localData_success" event. setSportViewData uses its totals only while the committed
     * date index is 0.
     */
    private LiveData liveData;

    /**
     * the Header's views
     */
    View contentView;
    /**
     * 当前选中的类型，1，2，3 分别代表活动，睡眠，心率
     */
    int selectType = 1;

    /**
     * Filled by the view binder's bind. notifyByType uses it for the selected tab's title and uses
     * unselColor for the other two tabs.
     */
    @BindColor(R.color.bcv_sel_color)
    int selColor;

    @BindColor(R.color.bcv_unsel_color)
    int unselColor;

    /**
     * Tab buttons. onClick sets selectType for each and calls notifyByType. onVisiable and
     * synchComplete replay a tab through performClick, so all tab changes go through the same
     * path.
     */
    private ButtomChangeView activityBtn;
    private ButtomChangeView heartRateBtn;
    private ButtomChangeView sleepBtn;
    /**
     * rlSport, rlSleep and rlHeartRate are shown one at a time by notifyByType, matching
     * selectType 1, 2 and 3.
     */
    View rlSport;
    View rlSleep;
    SportPieView sportPieView;
    SportBarChart sportBarChart;
    View rlHeartRate;
    /**
     * Looked up in setContentViewHeight. It receives whatever height contentView leaves over.
     */
    View bottomView;

    /**
     * Its on-screen position decides whether suspensionView shows in onScrollChanged.
     * checkListView hides it when the device has no timeline support.
     */
    View bottom_myday_view;
    /**this is the timeLine Header*/

    @Bind(R.id.state_bar_view)
    View state_bar_view;

    /**
     * Shown by onScrollChanged once bottom_myday_view has scrolled up to the status-bar height,
     * and hidden again below it.
     */
    @Bind(R.id.suspension_view)
    View suspensionView;

    /**
     * Checking it opens the date pop window through changeListener, and unchecking it closes the
     * window. Its text shows the pending date set by notifyDateChange.
     */
    CheckBox cbDate;
    View llBackToday;//返回到今天
    /********************************************* 活动view************************************************/
    DataShowView dataShowView;

    /**
     * Each array holds three DataMode entries, rebuilt by initDataShowViewDataMode. The
     * setXxxViewData methods write the value fields and hand the whole array to dataShowView.
     */
    DataShowView.DataMode[] sportArray;
    DataShowView.DataMode[] sleepArray;
    DataShowView.DataMode[] heartRateArray;
    DataShowView.DataMode[] oxgenArray;

    //初始化图片
    //初始化运动图标
    private int[] sportResources = new int[]{R.drawable.calore2x, R.drawable.klometre, R.drawable.main_time};

    /**
     * Filled in initData from colour resources. initDataShowViewDataMode reads sleepColor[i], so
     * this must be set before the first call to it.
     */
    private int[] sleepColor;

    //初始化睡眠图标
    private int[] sleepResources = new int[]{R.drawable.deep_sleep, R.drawable.less_sleep, R.drawable.no_sleep};
    //初始化心率图标
    private int[] heartResources = new int[]{R.drawable.rest_heartrate, R.drawable.avg_heartrate, R.drawable.max_heartrate};
    //初始化血液图标
    private int[]  oxgenResources = new int[]{R.drawable.oxgen_max, R.drawable.oxgen_min, R.drawable.oxgen_avg};
    String[] sportTitle;

    /**
     * Holds four entries: the calorie unit, the distance unit from MainDataHelper, hour and
     * minute. The third sport DataMode takes both index 2 and index 3.
     */
    String[] sportUnit;
    String[] sleepTitle;

    String[] heartRateTitle;
    String[] oxgenTitle;
    /******************************************睡眠view********************************************/
    boolean isInitMusic;
    private SleepPieView sleepCenterDataPie;
    private SleepBarChart sleepBarChart;

    /******************************************心率view********************************************/
    private HeartPieView heartRateCenterDataPie;
    private HeartBarChart heartRateBarChart;

    /*******************************************end**************************************************/
    View footerLayout;

    View footerViewNoData;

    View emptyView;

    /*************************** 选择不同数据是显示 往前，往后***************************/
    MainPopWindow mainPopWindow;
    /**
     * notifyDateChange changes only this and the cbDate label. The presenter's date index changes
     * only when notifyByDate commits this value.
     */
    int tempSelectIndex;//之前选择要跳转到的天

    /**
     * Passed as the colour of each DataMode. heartColor also serves the blood-oxygen entries.
     */
    private int[] sportColor = new int[]{0, 0, 0};
    private int[] heartColor = new int[]{0, 0, 0};


    /**
     * currentSport, currentSleep, currentHeartRate and currentBloodOxygen always belong to the
     * presenter's committed date. initData and notifyByType fetch all four together.
     */
    ProHealthSport currentSport;//当前展示的运动动
    ProHealthSleep currentSleep;

    ProHealthHeartRate currentHeartRate;
    BloodOxygen currentBloodOxygen;

    /**
     * Lazily builds one MainPopWindow and reuses it on later openings. Scrolling inside the window
     * only previews a day through notifyDateChange. The "go to the day" button commits it with
     * notifyByDate and then closes the window.
     */
    CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {

                if (mainPopWindow == null) {

                    mainPopWindow =  new MainPopWindow(getActivity(), new PointLineView.onDateScrolling() {
                        @Override
                        public void onScrolling(int pos) {
                            notifyDateChange(pos);
                        }
                    });
                    mainPopWindow.setOnDismissListener(() -> {

                        // If the user scrolled but closed without confirming, tempSelectIndex
                        // differs from the committed index, so the label is reset to the committed
                        // day. After confirming, notifyByDate has already committed the index, so
                        // the two match and nothing changes.
                        if (mPersenter.getDateIndex() != tempSelectIndex) {

                            notifyDateChange(mPersenter.getDateIndex());
                        }

                        // Keeps the checkbox in step when the window closes by any route, so the
                        // next tap checks it again and reopens the window.
                        cbDate.setChecked(false);

                    });

                    mainPopWindow.setGoToTheDayOnClicKListener(v -> {

                        notifyByDate();

                        mainPopWindow.dismiss();

                    });

                }

                // Reloads the values on every opening for the current selectType and committed
                // index. A tab switched since the last opening is therefore reflected.
                mainPopWindow.setDatas(selectType, mPersenter.getAllValueByType(selectType), mPersenter.getDateIndex());

                mainPopWindow.showAsDropDown(cbDate);

            } else {

                mainPopWindow.dismiss();

            }

        }
    };




    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {

        // Makes the status bar immersive. state_bar_view below is then sized to the status-bar
        // height as a placeholder.
        ScreenUtil.setImmersiveStatusBar(getActivity());
        // The header layout's root is the RefreshRelativeLayout. findViewByHeader and
        // initRefreshRelativeLayout both search inside it, so this cast must come first.
        View headerView = View.inflate(getContext(), R.layout.layout_main_header, null);
        refreshRelativeLayout = (RefreshRelativeLayout) headerView;

        findViewByHeader();
        /**findViewById for headView*/
        initRefreshRelativeLayout();
        /** 初始化刷新控件 **/
        mTimeLineLV.addHeaderView(headerView);
        mTimeLineLV.setVisibleView(headerView);

        /**状态栏占位图片*/
        ViewGroup.LayoutParams params = state_bar_view.getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(getResources());
        state_bar_view.setLayoutParams(params);

        initFootView();/**设置listView 的foot*/

        // The header and both footers are already added at this point. On older Android ListView
        // versions, adding a header or footer after setAdapter throws.
        timeLineAdapter = new TimeLineAdapter<>(getActivity());
        mTimeLineLV.setAdapter(timeLineAdapter);

        initHeaderViewListener();

        // Switches the sleep panel between sleep data (rb_sleep) and blood-oxygen data (rb_oxgen).
        // It sets isShowSleep and redraws through toogle. onVisiable hides this group.
        rg_oxgen.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_sleep:

                    isShowSleep = true;
                    toogle();
                    break;
                case R.id.rb_oxgen:

                    isShowSleep = false;
                    toogle();
                    break;
            }
        });
    }

    RadioGroup rg_oxgen;
    private TimeLineBloodOxygenChartView bloodOxygenHrChartView;

    /**
     * Every lookup searches the inflated header rather than the fragment root.
     * initHeaderViewListener and the redraw methods dereference these fields, so this must run
     * before them.
     */
    void findViewByHeader() {
        contentView = refreshRelativeLayout.findViewById(R.id.main_content_ll);

        activityBtn = refreshRelativeLayout.findViewById(R.id.btn_activity);
        sleepBtn = refreshRelativeLayout.findViewById(R.id.btn_sleep);
        heartRateBtn = refreshRelativeLayout.findViewById(R.id.btn_heart_rate);

        rlSport = refreshRelativeLayout.findViewById(R.id.rl_sport);
        rlSleep = refreshRelativeLayout.findViewById(R.id.rl_sleep);

        rlHeartRate = refreshRelativeLayout.findViewById(R.id.rl_heart_rate);

        sportPieView = (SportPieView) refreshRelativeLayout.findViewById(R.id.sport_centerDataPie);
        sportBarChart = (SportBarChart) refreshRelativeLayout.findViewById(R.id.sport_sportBarChart);

        dataShowView = (DataShowView) refreshRelativeLayout.findViewById(R.id.dataShowView);
        cbDate = (CheckBox) refreshRelativeLayout.findViewById(R.id.cb_date);//选择日期按钮

        llBackToday = refreshRelativeLayout.findViewById(R.id.ll_back_today);//返回到今天


        sleepCenterDataPie = (SleepPieView) refreshRelativeLayout.findViewById(R.id.sleep_centerDataPie);
        sleepBarChart = (SleepBarChart) refreshRelativeLayout.findViewById(R.id.sleep_BarChart);

        bottom_myday_view = refreshRelativeLayout.findViewById(R.id.bottom_myday_view);

        heartRateCenterDataPie = (HeartPieView) refreshRelativeLayout.findViewById(R.id.heart_rate_centerDataPie);
        heartRateBarChart = (HeartBarChart) refreshRelativeLayout.findViewById(R.id.heart_rate_BarChart);

        rg_oxgen = refreshRelativeLayout.findViewById(R.id.rg_oxgen);
        bloodOxygenHrChartView = refreshRelativeLayout.findViewById(R.id.bloodOxygenHrChartView);
    }

    /**
     * Dismisses the three dialogs held in fields and drops pending Runnables. This keeps the
     * delayed force-update dialog and the onStop check from running after the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
            mCommonDialog = null;
        }

        if (mForceUpdateDialog != null) {
            mForceUpdateDialog.dismiss();
            mForceUpdateDialog = null;
        }

        if (mOpenBleDialog != null) {
            mOpenBleDialog.dismiss();
            mOpenBleDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (forceHandler != null) {
            forceHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("hh","222");
    }

    /**
     * 初始化刷新控件的显示状态，刷新的监听事件等
     */
    private void initRefreshRelativeLayout() {
        // The pull-to-refresh header is usable only with Bluetooth on and fine location granted.
        // With Bluetooth off, a toast is shown as well.
        if (BleHelper.isBluetoothOpen()) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                refreshRelativeLayout.setFreshViewVisiable();
            } else {
                refreshRelativeLayout.setFreshViewVisiable(false);
            }
        } else {
            ToastUtil.showToast(R.string.fresh_ble_close);
            refreshRelativeLayout.setFreshViewVisiable(false);
        }

        boolean isConnect = BleSdkWrapper.isConnected();
        refreshRelativeLayout.setLinkState(isConnect);
        if (!isConnect) {
            // This class passes state code 3 while connected and 7 while disconnected, as here and
            // in onVisiable and bleStateChange.
            refreshRelativeLayout.setFreshViewState(7);
        }

        // 下拉刷新控件的监听事件
        refreshRelativeLayout.setCallback(() -> {
            LogUtil.dAndSave("refresh....isBind:" + BleSdkWrapper.isBind() + ",isBluetoothOpen:"+ BleHelper.isBluetoothOpen(), Constants.SYCN_PATH);
            if (!BleSdkWrapper.isBind()) {
                refreshRelativeLayout.setFreshViewState(5);
                refreshRelativeLayout.setFreshViewinVisiable();
                DialogUtil.showBoundBleDialog(getActivity(), okListener);
            } else {
                Log.i("DeviceSynchPresenter", "MainFragment刷新了");
                mPersenter.setDeviceSyncState();//改变当前设备同步状态
                initBleLocationGps();

            }
        });

        // Posted so that it runs after layout. reSetRefreshRelativeLayoutHeight reads the bottom
        // bar's measured height, which is 0 before the view has been measured.
        refreshRelativeLayout.post(() -> reSetRefreshRelativeLayoutHeight());

    }

    /**
     * End point of the check chain. When disconnected it resets the header and asks the SDK to
     * auto-connect. When connected it starts a sync.
     */
    protected void openBlueSuccessLayout() {
        LogUtil.dAndSave("MainFragment-->openBlueSuccessLayout()", LogPath.SYCN_PATH);
        refreshRelativeLayout.setFreshViewVisiable(true);
        refreshRelativeLayout.setFreshViewState(7);
        if (!BLEManager.isConnected()) {
            refreshRelativeLayout.setLinkState(false);
            refreshRelativeLayout.resetTopView();
            LogUtil.dAndSave("MainFragment-->autoConnect()", LogPath.SYCN_PATH);
            BleSdkWrapper.autoConnect();
        } else {
            refreshRelativeLayout.setLinkState(true);
            LogUtil.dAndSave("MainFragment-->startSynch()", LogPath.SYCN_PATH);
            mPersenter.startSynch();
        }
    }

    /**
     * Entry point of the refresh chain. With Bluetooth off it first tries to switch it on;
     * otherwise it goes straight to the permission check.
     */
    public void initBleLocationGps() {

        if (!BleHelper.isBluetoothOpen()) {

            openBLECompatDiffPhone();

        } else {

            checkPermissionLocationGps();

        }
    }

    @Override
    public void openBLECompatDiffPhone() {

        // When BleHelper.openBLE() returns true, Bluetooth is checked again: if it is on, the
        // chain continues, and if not, the activity-based openBLE is tried. A false result shows
        // the Bluetooth-off toast and resets the header.
        if (BleHelper.openBLE()) {

            if (BleHelper.isBluetoothOpen()) {

                checkPermissionLocationGps();

            } else {

                BleHelper.openBLE(getActivity());

            }

        } else {


            ToastUtil.showToast(R.string.fresh_ble_close);

            if (refreshRelativeLayout != null) {

                refreshRelativeLayout.resetTopView();
            }
        }
    }

    private Dialog permissionDialog;
    public boolean isJumpPermissionSetting = false;

    /**
     * Reads the stored "isRequestGpsFailed" flag, which defaults to false. Without the permission,
     * the first attempt is a system request and later attempts show this class's own settings
     * dialog. With the permission, it checks the stored location-authority flag before moving on
     * to the GPS check.
     */
    public void checkPermissionLocationGps() {

        Boolean isRequestGpsFailed = (Boolean) SPUtils.get("isRequestGpsFailed", false);
        boolean isGrantLocation = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

        if (!isGrantLocation) {
            if (!isRequestGpsFailed) {

                PermissionUtil.requestPermissions(this, Constants.PERMISSIONS_REQUEST_CODE_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

            } else {

                // Built once and reused. Cancel falls back to a sync if a device is connected and
                // otherwise resets the header. Confirm marks isJumpPermissionSetting so that
                // onStart rechecks on return.
                if (permissionDialog == null) {
                    permissionDialog = new CommonDialog.Builder(getContext())
                            .setCancelable(false)
                            .setMessage(R.string.access_fine_location)
                            .setMessageTextColor(R.color.tips_grey_color)
                            .setLeftTextColor(R.color.tips_grey_color)
                            .setRightTextColor(R.color.tips_blue_color)
                            .setLeftButton(R.string.cancel, (dialog, which) -> {
                                if (BLEManager.isConnected()) {
                                    LogUtil.dAndSave("checkPermissionLocationGps: BLEManager.isConnected()", LogPath.SYCN_PATH);
                                    mPersenter.startSynch();

                                } else {
                                    LogUtil.dAndSave("checkPermissionLocationGps: BLEManager.isConnected()不是", LogPath.SYCN_PATH);
                                    refreshRelativeLayout.resetTopView();
                                }
                            })
                            .setRightButton(R.string.sure, (dialog, which) -> {
                                //调到系统设置页设置
                                isJumpPermissionSetting = true;
                                AppUtil.jumpSetting(getActivity());
                            })
                            .create();
                }

                permissionDialog.show();
            }
        } else {
            LogUtil.d("have fine location permission ");
            // The flag is stored as true on the granted path too. Any later loss of the permission
            // therefore goes to the settings dialog instead of a system request.
            SPUtils.put("isRequestGpsFailed", true);
            boolean isGrantAuthority = (boolean) SPUtils.get("is_location_authority", true);
            // A stored false shows MainActivity's authority dialog and stops the chain with the
            // header reset. The default of true lets the chain continue.
            if (!isGrantAuthority) {//获取定位权限
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.showAuthorityDialog(getString(R.string.dialog_authority_message,
                            getString(R.string.device_authority),
                            getString(R.string.device_location)));
                }

                refreshRelativeLayout.resetTopView();
                return;
            }
            checkFineGpsStateOrRefresh();
        }

    }

    /**
     * GPS off leads to the GPS dialog. GPS on reaches openBlueSuccessLayout.
     */
    public void checkFineGpsStateOrRefresh() {
        if (!AppUtil.isFineGpsOpen(getActivity())) {
            checkFineGpsState();
        } else {
            openBlueSuccessLayout();
        }
    }

    private Dialog fineGpsStateDialog = null;

    public boolean isJumpFineGpsSetting = false;

    public void checkFineGpsState() {

        // When PhoneInfoUtil.getSystemVersion() is below 23, it returns without showing anything.
        if (PhoneInfoUtil.getSystemVersion() < 23) {
            return;
        }
        // The condition amounts to "null or not showing", so a dialog already on screen is never
        // stacked.
        if (fineGpsStateDialog == null || (fineGpsStateDialog != null && !fineGpsStateDialog.isShowing())) {

            // Confirm sets isJumpFineGpsSetting for onStart to act on when the user comes back.
            // Decline clears it and either syncs a connected device or resets the header.
            fineGpsStateDialog = DialogUtil.showOpenGpsDialog(mActivity, new IHttpCallback<String>() {
                @Override
                public void onSuccess(String str) {
                    //跳转到gps状态页设置
                    isJumpFineGpsSetting = true;
                }

                @Override
                public void onFaild(HttpException e) {

                    isJumpFineGpsSetting = false;

                    if (BLEManager.isConnected()) {
                        LogUtil.dAndSave("checkFineGpsState: onFaild   isConnected()", LogPath.SYCN_PATH);
                        mPersenter.startSynch();
                    } else {
                        LogUtil.dAndSave("checkFineGpsState: onFaild   isConnected()不是", LogPath.SYCN_PATH);
                        refreshRelativeLayout.resetTopView();
                    }
                }
            });
        }
    }

    /**
     * Runs the GPS check at creation as well, apart from any refresh pull.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtil.isFineGpsOpen(getActivity())) {
            checkFineGpsState();
        }
    }

    /**
     * Header height is the screen height minus MainActivity's bottom bar. For example, 1920 − 150
     * gives 1770. This needs the host to be MainActivity, and the bar must already be measured.
     */
    void reSetRefreshRelativeLayoutHeight() {
        int number = ScreenUtil.getScreenHeight(getActivity());

        int bottomLinLayoutHeight = ((MainActivity) getActivity()).getLlBottom().getMeasuredHeight();

        LogUtil.d("屏幕高度:" + number + ",底部菜单栏高度:" + bottomLinLayoutHeight);

        number = Math.round(number - bottomLinLayoutHeight);

        ViewGroup.LayoutParams params = refreshRelativeLayout.getLayoutParams();
        // The header lives inside a ListView, so it gets AbsListView.LayoutParams when it has none
        // yet.
        if (params == null) {
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        }
        params.height = number;
        refreshRelativeLayout.setLayoutParams(params);

        setContentViewHeight(number);
    }

    boolean isSupportTimeLine = true;
    /**
     * 设置contentView的高度
     */
    void setContentViewHeight(int height) {

        // Splits the given height: contentView gets 62% when the device supports a timeline and
        // 65% when it does not, and bottomView gets the rest. For 1770, floor(1097.4) = 1097 and
        // the bottom gets 673; without a timeline, 1150 and 620.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();

        // Refreshes isSupportTimeLine each time as a side effect.
        isSupportTimeLine = BleSdkWrapper.getSupportFunctionInfo().timeLine;

        if (isSupportTimeLine) {

            params.height = (int) Math.floor((height * 0.62f));

        } else {

            params.height = (int) Math.floor((height * 0.65f));
        }

        contentView.setLayoutParams(params);

        bottomView = refreshRelativeLayout.findViewById(R.id.main_bottom_ll);

        ViewGroup.LayoutParams bottomLLParams = bottomView.getLayoutParams();

        bottomLLParams.height = height - params.height;

        bottomView.setLayoutParams(bottomLLParams);
    }

    /**
     * Adds two footers. The first carries footerLayout, shown when the day has no timeline rows.
     * The second carries emptyView, a filler that checkListView sizes.
     */
    void initFootView() {

        footerViewNoData = View.inflate(getContext(), R.layout.layout_main_foot_no_data, null);

        mTimeLineLV.addFooterView(footerViewNoData);

        footerLayout = footerViewNoData.findViewById(R.id.footer_layout);

        ViewGroup.LayoutParams params = footerLayout.getLayoutParams();

        // The no-data footer height is y1334 − y88 − status bar − y160 + y1, all taken from
        // dimension resources, and rounded once at the end.
        params.height = Math.round(getResources().getDimension(R.dimen.y1334)
                - getResources().getDimension(R.dimen.y88) - ScreenUtil.getStatusBarHeight(getResources()) - getResources().getDimension(R.dimen.y160)
                + getResources().getDimension(R.dimen.y1));

        footerLayout.setLayoutParams(params);

        View footViewData = View.inflate(getContext(), R.layout.layout_main_foot, null);
        mTimeLineLV.addFooterView(footViewData);

        emptyView = footViewData.findViewById(R.id.emptyView);

    }

    /**
     * Refreshes the link state, rebuilds sportUnit and the DataMode arrays so the distance unit is
     * read again, and redraws the current tab through performClick. When the device has no
     * heart-rate support, tab 3 falls back to activity. Live data starts here and stops in
     * oninVisiable and onStop.
     */
    @Override
    protected void onVisiable() {
        super.onVisiable();

        refreshRelativeLayout.setLinkState(BleSdkWrapper.isConnected());
        refreshRelativeLayout.setFreshViewState(BleSdkWrapper.isConnected() ? 3 : 7);
        sportUnit = new String[]{getString(R.string.unit_calory), MainDataHelper.getUnitStr(), getString(R.string.unit_hour_zh), getString(R.string.unit_minute_zh)};

        rg_oxgen.setVisibility(View.GONE);

        initDataShowViewDataMode();

        if (!FunctionHelper.isHr()) {
            heartRateBtn.setVisibility(View.GONE);
            if (selectType == 3) selectType = 1;
        } else {
            heartRateBtn.setVisibility(View.VISIBLE);

        }
        switch (selectType) {
            case  1 :
                activityBtn.performClick();
                break;
            case 2:
                sleepBtn.performClick();
                break;
            case  3:
                heartRateBtn.performClick();
                break;
            default:
                break;
        }

        mPersenter.startGeLive();
        // Threshold used by onScrollChanged. It is 0 until the first onVisiable.
        mStateBarHeight = SystemStateUtil.getStateBarHeight();
    }

    /**
     * Loads the four records for the selected date and builds all title arrays. sleepColor is
     * filled before initDataShowViewDataMode because that method reads it. It then resets the tab
     * to activity and starts a sync.
     */
    @Override
    public void initData() {

        sleepColor = new int[]{getResources().getColor(R.color.sleep_deep_color), getResources().getColor(R.color.sleep_less_color), getResources().getColor(R.color.sleep_awake_color)};
        currentSport = mPersenter.getHealthSportBySelectDate();

        currentSleep = mPersenter.getHealthSleepBySelectDate();

        LogUtil.d(currentSleep.toString());

        currentHeartRate = mPersenter.getHealthHeartRateBySelectDate();

        currentBloodOxygen = mPersenter.getBloodOxygenBySelectDate();

        sportTitle = new String[]{getString(R.string.unit_calorie_title), getString(R.string.unit_kilometer_title), getString(R.string.unit_time_title)};
        sleepTitle = new String[]{getString(R.string.deep_sleep_title), getString(R.string.less_sleep_title), getString(R.string.no_sleep_title)};

        heartRateTitle = new String[]{getString(R.string.resting_heart_rate), getString(R.string.avg_heart_rate), getString(R.string.max_heart_rate)};

        sportUnit = new String[]{getString(R.string.unit_calory), MainDataHelper.getUnitStr(), getString(R.string.unit_hour_zh), getString(R.string.unit_minute_zh)};

        oxgenTitle = new String[]{getString(R.string.blood_oxygen_max), getString(R.string.blood_oxygen_min), getString(R.string.blood_oxygen_avg)};

        initDataShowViewDataMode();

        selectType = 1;
        LogUtil.dAndSave("initData()", LogPath.SYCN_PATH);
        mPersenter.startSynch();
    }







    /**
     * isShowChar chooses chart (true) or pie (false) in the sleep panel. isShowSleep chooses sleep
     * (true) or blood oxygen (false). toogle applies both.
     */
    boolean isShowChar = false;
    boolean isShowSleep = true;

    /**
     * 加载心率的数据
     */
    private void setLiveHeartRate() {

        // Without live data, the pie shows a heart rate of 0.
        if (liveData != null) {

            heartRateCenterDataPie.setRealHeartRate(liveData.heartRate);

        }else{
            heartRateCenterDataPie.setRealHeartRate(0);

        }
    }

    /**
     * 加载心率界面的数据
     */
    private void setHeartRateViewData() {

        // Replaces a missing record with an empty one, so getDate and getSilentHeart below have an
        // object to work on.
        if (currentHeartRate == null) currentHeartRate = new ProHealthHeartRate();

        List<ProHealthHeartRateItem> listItem = mPersenter.getHealthHeartRateItemByDate(currentHeartRate.getDate());
        Time time = TimeUtil.getTime();
        int year = time.year;
        int month = time.month;
        int day = time.monthDay;
        HeartRateInterval interval = Util.getHeartRateInterval();

        int startTime = currentHeartRate != null ? currentHeartRate.getStartTime() : 0;

        // Devices where FunctionHelper.isV3Hr() is true always start the bar chart at 0, whatever
        // the record's start time.
        if (FunctionHelper.isV3Hr()) {
            startTime = 0;
        }
        // The last argument is true only when the committed day is today (index 0).
        heartRateBarChart.setDatas(interval, listItem, startTime, mPersenter.getDateIndex() == 0);

        heartRateCenterDataPie.setDatas(currentHeartRate, listItem);

        // Resting rate comes from the record. Average and maximum are computed by HealthDataHelper
        // from the per-item list.
        heartRateArray[0].value = currentHeartRate.getSilentHeart();
        heartRateArray[1].value = HealthDataHelper.getAvHeartRate(listItem);
        heartRateArray[2].value = HealthDataHelper.getMaxHeartRate(listItem);

        dataShowView.updateDatas(heartRateArray);


    }

    /**
     * 加载活动界面的数据
     */
    private void setSportViewData(boolean isAll) {

        int totalCalory;
        float totalDistance;
        int totalActiveTime;
        int totalStepCount;

        // Live totals are used only for today (committed date index 0) and only when live data
        // has arrived. Other days read the stored record. Active time is divided by 60 with
        // truncation, for example 3725 gives 62.
        if(liveData != null && mPersenter.getDateIndex() == 0){
            totalCalory = liveData.totalCalories;
            totalDistance = MainDataHelper.getDistance(liveData.totalDistances);
            totalActiveTime = liveData.totalActiveTime / 60;
            totalStepCount =  liveData.totalStep;
        }else {
            totalCalory = currentSport.getTotalCalory();
            totalDistance = MainDataHelper.getDistance(currentSport.getTotalDistance());
            totalActiveTime = currentSport.getTotalActiveTime() / 60;
            totalStepCount = currentSport.getTotalStepCount();
        }  sportPieView.setSportGoal(MainDataPresenter.getGoal(currentSport.getDate()).step);
        sportArray[0].value = totalCalory;
        sportArray[1].value = totalDistance;
        sportArray[2].value = totalActiveTime;
        sportPieView.setSportSteps(totalStepCount,isAll);
        sportBarChart.setTotalSteps(totalStepCount);

        // Only full redraws from notifyByType pass isAll as true and reload the per-period items.
        // Live updates pass false and change only the totals.
        if (isAll)

            sportBarChart.initDatas(mPersenter.getHealthSportItemByDate(currentSport.getDate()), mPersenter.getDateIndex() == 0, true, currentSport.getTimeSpace());

        dataShowView.updateDatas(sportArray);

    }

    /**
     * 加载睡眠界面的数据
     */
    private void setSleepViewData() {
        sleepArray[0].value = currentSleep.getDeepSleepMinutes();
        sleepArray[1].value = currentSleep.getLightSleepMinutes();
        // The third value is total minus light minus deep. For example, 480 − 300 − 120 = 60
        // minutes.
        sleepArray[2].value =currentSleep.getTotalSleepMinutes() - currentSleep.getLightSleepMinutes() - currentSleep.getDeepSleepMinutes();
        sleepBarChart.setDatas(currentSleep, mPersenter.getHealthSleepItemByDate(currentSleep.getDate()));

        // currentBloodOxygen must be non-null here. The pie also shows its average.
        sleepCenterDataPie.setDatas(currentSleep,currentBloodOxygen.avgBloodOxygen);

        oxgenArray[0].value = currentBloodOxygen.maxBloodOxygen;
        oxgenArray[1].value = currentBloodOxygen.minBloodOxygen;
        oxgenArray[2].value = currentBloodOxygen.avgBloodOxygen;


        // The oxygen chart's axis labels are fixed at "00:00" and "06:00" for every day.
        TimeLineBloodOxygenChartView.DataMode dataMode = new TimeLineBloodOxygenChartView.DataMode();
        dataMode.setStartTime("00:00");
        dataMode.setEndTime("06:00");
        dataMode.setItems(currentBloodOxygen.itemBeanList);
        bloodOxygenHrChartView.initDatas(dataMode);

        // Type 2 shows sleep and type 4 shows blood oxygen. Both arrays are filled on every call,
        // but only the chosen one is handed over.
        dataShowView.setType(isShowSleep?2:4);

        if(isShowSleep){

            dataShowView.updateDatas(sleepArray);
        }else{
            dataShowView.updateDatas(oxgenArray);
        }
    }

    /**
     * Depends on sportTitle, sportUnit, sleepColor, sleepTitle, heartRateTitle and oxgenTitle
     * already being set. Every value starts at 0 and is filled later by the setXxxViewData
     * methods.
     */
    private void initDataShowViewDataMode() {

        sportArray = new DataShowView.DataMode[3];

        for (int j = 0; j < sportArray.length; j++) {

            // The last sport entry takes two units. For j = 2 it uses sportUnit[2] and
            // sportUnit[3], so sportUnit needs four entries while the loop stops at 3.
            if (j == sportArray.length - 1) {

                sportArray[j] = new DataShowView.DataMode(sportResources[j], sportColor[j], sportTitle[j], 0, sportUnit[j], sportUnit[j + 1]);

            } else {

                sportArray[j] = new DataShowView.DataMode(sportResources[j], sportColor[j], sportTitle[j], 0,sportUnit[j]);
            }
        }

        sleepArray = new DataShowView.DataMode[3];

        for (int i = 0; i < sleepArray.length; i++) {

            // Sleep entries all take the hour and minute units.
            sleepArray[i] = new DataShowView.DataMode(sleepResources[i], sleepColor[i], sleepTitle[i], 0, getResources().getString(R.string.unit_hour_zh),getResources().getString(R.string.unit_minute_zh));
        }

        heartRateArray = new DataShowView.DataMode[3];

        for(int i= 0; i < heartRateArray.length; i++){

            heartRateArray[i] = new DataShowView.DataMode(heartResources[i], heartColor[i], heartRateTitle[i], 0, getResources().getString(R.string.heart_unit));

        }

        oxgenArray = new DataShowView.DataMode[3];

        for(int i= 0; i < oxgenArray.length; i++){

            // Blood-oxygen entries pass an empty unit string.
            oxgenArray[i] = new DataShowView.DataMode(oxgenResources[i], heartColor[i], oxgenTitle[i], 0,"");

        }


    }


    /**
     * initHeaderView
     */
    void initHeaderViewListener() {
        // Most header taps go to onClick. heartRateBarChart reports through clickListener instead.
        // The scroll observer sits on the list's ViewTreeObserver, so onScrollChanged fires for
        // scrolls anywhere in that tree.
        activityBtn.setOnClickListener(this);
        sleepBtn.setOnClickListener(this);
        heartRateBtn.setOnClickListener(this);
        sportBarChart.setOnClickListener(this);
        sportPieView.setOnClickListener(this);
        sleepCenterDataPie.setOnClickListener(this);
        sleepBarChart.setOnClickListener(this);
        llBackToday.setOnClickListener(this);//返回到今天
        cbDate.setOnCheckedChangeListener(changeListener);//选择日期
        heartRateCenterDataPie.setOnClickListener(this);
        heartRateBarChart.doClick(clickListener);
        bloodOxygenHrChartView.setOnClickListener(this);
        mTimeLineLV.getViewTreeObserver().addOnScrollChangedListener(this);

    }


    /**
     * bottom_myday_view 在屏幕上的位置
     */
    private int[] position = new int[2];

    /**
     * Tapping the heart-rate bar chart flips the panel back to the pie, which mirrors the
     * heart_rate_centerDataPie case in onClick.
     */
    HeartBarChart.TouchOrClickListener clickListener = new HeartBarChart.TouchOrClickListener() {
        @Override
        public void doClick() {
            heartRateCenterDataPie.setEnabled(true);
            heartRateBarChart.setEnabled(true);
            heartRateCenterDataPie.setVisibility(View.VISIBLE);
            heartRateBarChart.setVisibility(View.GONE);
        }
    };


    /**
     * notify date changed
     *
     * @param tempDayIndex
     */
    void notifyDateChange(int tempDayIndex) {
        // Preview only: nothing is reloaded until notifyByDate.
        tempSelectIndex = tempDayIndex;
        cbDate.setText(mPersenter.getSelectDateStr(tempDayIndex));

    }

    /**
     * 根据选中的时间变化数据
     * <p>
     * if the tempSelectIndex == 0 ,"the Day's Button " visbility is gone,or visible
     */
    void notifyByDate() {
        // Commits tempSelectIndex to the presenter and redraws the current tab for the new day.
        // The back-to-today link shows for any day but index 0.
        llBackToday.setVisibility(tempSelectIndex != 0 ? View.VISIBLE : View.GONE);
        mPersenter.setDateIndex(tempSelectIndex);
        notifyByType(selectType);
    }


    @Override
    public void synchStart() {

        refreshRelativeLayout.setFreshViewState(3);
    }

    private void notifyByType(int type) {

        mPersenter.isOverDay();

        // All four records are reloaded on every redraw, so tab switches and the sleep/oxygen
        // toggle read the same day.
        currentSport = mPersenter.getHealthSportBySelectDate();
        currentSleep = mPersenter.getHealthSleepBySelectDate();
        currentHeartRate = mPersenter.getHealthHeartRateBySelectDate();
        currentBloodOxygen = mPersenter.getBloodOxygenBySelectDate();

        rlSport.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        rlSleep.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        rlHeartRate.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        activityBtn.setTitleTextColor(type == 1 ? selColor : unselColor);
        activityBtn.setIconIsShow(type == 1);
        sleepBtn.setTitleTextColor(type == 2 ? selColor : unselColor);
        sleepBtn.setIconIsShow(type == 2);
        heartRateBtn.setTitleTextColor(type == 3 ? selColor : unselColor);
        heartRateBtn.setIconIsShow(type == 3);

        switch (type) {

            case 1:
                dataShowView.setType(1);

                setSportViewData(true);
                break;
            case 2:

                // The sleep path goes through toogle, which applies the current isShowChar and
                // isShowSleep before calling setSleepViewData.
                toogle();
                break;
            case 3:
                dataShowView.setType(3);

                setHeartRateViewData();
                break;
        }
        // The timeline rows are rebuilt after every tab or date change.
        checkListView();

    }

    private void checkListView() {

        // Bails out when the fragment is detached, since getResources and the screen-size lookups
        // below need an activity.
        if (getActivity() == null) return;

        // Without timeline support, every timeline view is hidden and the adapter is emptied.
        if (!BleSdkWrapper.getSupportFunctionInfo().timeLine) {//不支持时间轴

            footerLayout.setVisibility(View.GONE);

            emptyView.setVisibility(View.GONE);

            suspensionView.setVisibility(View.GONE);

            bottom_myday_view.setVisibility(View.GONE);

            timeLineAdapter.setListDatas(new ArrayList<>());

            return;

        } else {

            bottom_myday_view.setVisibility(View.VISIBLE);
        }

        // Passes a clone of the record's Date, so changes the presenter may make to it do not
        // reach currentSport.
        timeLineAdapter.setListDatas(mPersenter.getTimeLineBeanByDate((Date) currentSport.getDate().clone()));
        if (!ObjectUtil.isCollectionEmpty(timeLineAdapter.getDadaList())) {

            footerLayout.setVisibility(View.GONE);

            int offHeight = (int) getResources().getDimension(R.dimen.y300);
            // maxHeight is the screen height minus the y300 dimension. When the rows reach it, the
            // filler is hidden. Otherwise the filler takes the difference: for a maxHeight of 1600
            // and rows of 1000, emptyView gets 600.
            int maxHeight = ScreenUtil.getScreenHeight(getContext()) - offHeight;

            boolean isHideFoot = ViewUtil.getTotalHeightOfListView(mTimeLineLV, timeLineAdapter, maxHeight);

            DebugLog.d("isHideFoot:" + isHideFoot);

            if (isHideFoot) {

                emptyView.setVisibility(View.GONE);

            } else {

                emptyView.setVisibility(View.VISIBLE);
                int height = ViewUtil.getTotalHeightOfListView(mTimeLineLV, timeLineAdapter);
                ViewGroup.LayoutParams params = emptyView.getLayoutParams();
                params.height = maxHeight - height;
                emptyView.setLayoutParams(params);
            }

        } else {

            // With no rows, the no-data footer shows instead of the filler.
            footerLayout.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void synchProgress(int progress) {

        refreshRelativeLayout.syncData(progress);

    }

    @Override
    public void synchComplete(boolean isSuccess) {

        // The UI work runs in a Runnable handed to ThreadUtil.runOnMainThread. It replays the
        // current tab's click so the header redraws from the freshly synced records.
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                refreshRelativeLayout.onFinishUpdate(isSuccess);

                switch (selectType){
                    case 1:
                        activityBtn.performClick();
                        break;
                    case  2:
                        sleepBtn.performClick();
                        break;
                    case  3:
                        heartRateBtn.performClick();
                        break;
                }

                // Music mode is set up after the first sync completion only.
                if (!isInitMusic) {

                    initMusicMode();
                }
            }
        });
    }


    /**
     * isInitMusic is set before the switch is checked, so this runs once per fragment instance
     * even when the music switch is off.
     */
    private void initMusicMode() {

        isInitMusic = true;
        if (LocalDataManager.getMusicSwitch()) {

            BLEManager.enterMusicMode();

            mActivity.startService(new Intent(mActivity, MusicContrlService.class));
        }
    }

    @Override
    public void getLive(LiveData liveData) {

        // Only the activity and heart-rate tabs react to live data. The sleep tab ignores it.
        this.liveData = liveData;

        liveDataChange();
    }

    private void liveDataChange() {

        switch (selectType) {

            case 1:
                setSportViewData(false);
                break;
            case 3:

                setLiveHeartRate();
                setHeartRateViewData();
                break;
        }

    }

    @Override
    public void bleStateChange(boolean isConnect) {

        DebugLog.d("bleStateChange:"+isConnect);
        refreshRelativeLayout.setLinkState(isConnect);
        refreshRelativeLayout.setFreshViewState(isConnect ? 3 : 7);
        // On connecting, the stored music switch is pushed through BLEManager.
        if (isConnect) BLEManager.setMusicSwitch(LocalDataManager.getMusicSwitch());

    }

    @Override
    public void connectTimeout() {
        // The dialog appears only while GlobalParas.isForeground is true. One dialog is built and
        // reused, and it is never shown twice at once.
        if (!GlobalParas.isForeground) return;
       if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog.Builder(getContext())
                    .setCancelable(false)
                    .setTitle(R.string.device_connect_timeout)
                    .setMessage(R.string.device_connect_tip)
                    .setRightButton(R.string.dialog_sure, (dialog, which) -> mCommonDialog.dismiss())
                    .create();
        }

        if (!mCommonDialog.isShowing()) {
            mCommonDialog.show();
        }
    }

    @Override
    public void oninVisiable() {
        super.oninVisiable();

        // Stops live data whenever the fragment is hidden. onStop does the same.
        mPersenter.stopGetLive();

    }




    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Tapping either sleep-panel chart returns to the pie. The two cases share one branch.
            case R.id.bloodOxygenHrChartView:
            case R.id.sleep_BarChart:
                isShowChar = false;
                view.setVisibility(View.GONE);
                toogle();

                break;
            case R.id.btn_activity:

                // Selecting the activity tab always resets it to the pie.
                selectType = 1;
                sportPieView.setVisibility(View.VISIBLE);
                sportBarChart.setVisibility(View.GONE);

                notifyByType(selectType);
                break;

            case R.id.heart_rate_centerDataPie:
                heartRateCenterDataPie.setVisibility(View.GONE);
                heartRateBarChart.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sleep:

                selectType = 2;
                notifyByType(selectType);
                break;

            case R.id.btn_heart_rate:

                // Selecting the heart-rate tab always resets it to the pie.
                selectType = 3;
                heartRateBarChart.setVisibility(View.GONE);
                heartRateCenterDataPie.setVisibility(View.VISIBLE);
                notifyByType(selectType);

                break;


            case R.id.ll_back_today:
                //返回到今天
                notifyDateChange(0);
                // Commits the day set just above and redraws the current tab for it.
                notifyByDate();
                break;
            case R.id.sport_centerDataPie:
                // The pie runs its animation first and swaps to the bar chart only when the
                // animation ends. Both views are re-enabled at that point.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.center_data_pie);
                animation.setAnimationListener(new BaseAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        sportBarChart.setEnabled(true);
                        sportBarChart.setVisibility(View.VISIBLE);
                        sportPieView.setEnabled(true);
                        sportPieView.setVisibility(View.GONE);
                        sportBarChart.startAnimSet();
                    }
                });
                view.startAnimation(animation);


                break;
            case R.id.sport_sportBarChart:
                sportPieView.setEnabled(true);
                sportBarChart.setEnabled(true);
                sportBarChart.setVisibility(View.GONE);
                sportPieView.setVisibility(View.VISIBLE);
                sportPieView.startAnim();
                break;
            case R.id.sleep_centerDataPie:

                view.setVisibility(View.GONE);
                isShowChar = true;
                toogle();

                break;
        }

    }

    /**
     * Applies both flags and then redraws the sleep data. For example, isShowChar true with
     * isShowSleep false gives a hidden pie, a visible oxygen chart and a hidden sleep bar chart.
     * With isShowChar false, both charts are hidden.
     */
    void toogle() {
        sleepCenterDataPie.toogle(isShowSleep);

        sleepCenterDataPie.setVisibility(isShowChar ? View.GONE : View.VISIBLE);
        if (isShowChar) {
            bloodOxygenHrChartView.setVisibility(isShowSleep ? View.GONE : View.VISIBLE);
            sleepBarChart.setVisibility(isShowSleep ? View.VISIBLE : View.GONE);
        } else {
            bloodOxygenHrChartView.setVisibility(View.GONE);
            sleepBarChart.setVisibility(View.GONE);
        }
        setSleepViewData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records the time of going to the background and stops live data. After 100 ms it sets
        // isMoniterBackToFore to true when AppUtil.appIsRunning reports the app as not running.
        onBackTime = System.currentTimeMillis();

        mPersenter.stopGetLive();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isMoniterBackToFore = !AppUtil.appIsRunning(IdoApp.getAppContext());
            }
        }, 100);

    }

    @Override
    protected void handleMessage(BaseMessage message) {

        super.handleMessage(message);
        // Bluetooth switching on starts a sync only while the refresh header is visible. Switching
        // off shows the link as down and hides the refresh header.
        switch (message.getType()) {

            case Constants.MESSAGE_TYPE.EVENT_TYPE_BLE_STATE_ON://开启蓝牙
                if (refreshRelativeLayout.isShowFreshView()) {
                    LogUtil.dAndSave("EVENT_TYPE_BLE_STATE_ON ", LogPath.SYCN_PATH);
                    mPersenter.startSynch();
                } else {
                    LogUtil.dAndSave("EVENT_TYPE_BLE_STATE_ON 不是", LogPath.SYCN_PATH);
                }
                break;

            case Constants.MESSAGE_TYPE.EVENT_TYPE_BLE_STATE_OFF://关闭蓝牙
                refreshRelativeLayout.setLinkState(false);
                refreshRelativeLayout.setFreshViewVisiable(false);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Picks up after a settings page. Returning from GPS settings with GPS on syncs a
        // connected device or auto-connects. Returning from permission settings continues the GPS
        // check when the permission was granted. In every other case the header resets. Each flag
        // is cleared, so one return is handled once, and the GPS flag is checked first.
        if (isJumpFineGpsSetting) {
            if (AppUtil.isFineGpsOpen(getActivity())) {
                if (BLEManager.isConnected()) {
                    LogUtil.dAndSave("onStart()  isConnected()", LogPath.SYCN_PATH);
                    mPersenter.startSynch();
                } else {
                    LogUtil.dAndSave("onStart()  isConnected()不是", LogPath.SYCN_PATH);
                    BleSdkWrapper.autoConnect();
                }
            } else {
                refreshRelativeLayout.resetTopView();
            }
            isJumpFineGpsSetting = false;

        } else if (isJumpPermissionSetting) {//权限申请
            if (!checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                refreshRelativeLayout.resetTopView();
            } else {
                checkFineGpsStateOrRefresh();
            }
            isJumpPermissionSetting = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLog.d("isMoniterBackToFore:"+isMoniterBackToFore);
        // The re-sync happens only after more than 30 minutes away. For example, 2 000 000 ms
        // triggers it, while 600 000 ms only logs.
        if (isMoniterBackToFore) {//监听到从后台处于前台

            long dxTime = System.currentTimeMillis() - onBackTime;

            DebugLog.d("dxTime:"+dxTime);
            if (dxTime > TIME_BACKGROUND) {

                LogUtil.dAndSave("dxTime > TIME_BACKGROUND", LogPath.SYCN_PATH);

                initRefreshRelativeLayout();
                mPersenter.startSynch();
            } else {
                LogUtil.dAndSave("dxTime > TIME_BACKGROUND不是", LogPath.SYCN_PATH);
            }


        }
    }

    /**
     * Shows the refresh header and starts a sync directly, without the Bluetooth, permission or
     * GPS checks.
     */
    public void synch() {


        refreshRelativeLayout.setFreshViewVisiable();
        LogUtil.dAndSave("synch() {", LogPath.SYCN_PATH);
        mPersenter.startSynch();
    }

    /**
     * Switches to the activity tab without resetting the pie and bar-chart visibility, unlike the
     * btn_activity click.
     */
    public void choiceSport() {

        selectType = 1;

        notifyByType(selectType);
    }

    Dialog mForceUpdateDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ota(OtaEvent event) {
        // A dialog appears only for type-0 events with a connected device, stored basic info,
        // basicInfo.energe of at least 20 and a forced update.
        if (event.getType() != 0) return;
        if (!BleSdkWrapper.isConnected()) return;

        final DeviceUpdateInfo info = event.getInfo();

        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        if (basicInfo == null) return;
        LogUtil.dAndSave("MainFragment的basicInfo.firmwareVersion = " + basicInfo.firmwareVersion, LogPath.BUG_PATH);
        if (basicInfo.energe < 20) return;

        if (!info.isForceUpdate()) return;


        // Any pending dialog is cancelled before the new one is posted 3000 ms later, so a burst
        // of events shows one dialog.
        forceHandler.removeCallbacksAndMessages(null);

        forceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The text is Chinese when LanguageUtil.isZh() is true and English otherwise. The
                // upgrade button opens DeviceUpdateActivity with the update info and drops the
                // dialog reference.
                mForceUpdateDialog = DialogUtil.showForceUpdateDialog(getActivity(),
                        LanguageUtil.isZh() ? info.getInfo_ch() : info.getInfo_en(), view -> {
                            //升级
                            LogUtil.dAndSave("MainFragment ota 升级", LogPath.BUG_PATH);
                            DeviceUpdateActivity.startActivity(getActivity(), info);
                            mForceUpdateDialog.dismiss();
                            mForceUpdateDialog = null;
                        });
            }
        }, 3000);


    }

    private Dialog mOpenBleDialog;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearDataSuccess(String event) {
        // String events arrive through EventBus on the main thread. Clearing local data drops live
        // data and redraws from stored records. Resetting the app finishes the activity's task
        // affinity and ends the process.
        switch (event) {
            case "clear_localData_success":
                liveData = null;
                liveDataChange();
                break;
            case "reset_app_success":
                if (getActivity() != null) {
                    getActivity().finishAffinity();
                }
                System.exit(0);
                break;

        }
    }

    @Override
    public void onScrollChanged() {
        // position[1] is the view's top on screen. At or above mStateBarHeight, suspensionView
        // shows, and below it, it hides. The isShown checks avoid redundant setVisibility calls.
        bottom_myday_view.getLocationOnScreen(position);

        if (suspensionView == null) {
            return;
        }
        if (position[1] <= mStateBarHeight) {
            if (!suspensionView.isShown()) {
                suspensionView.setVisibility(View.VISIBLE);
            }
        } else {
            if (suspensionView.isShown()) {
                suspensionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        // A granted location permission continues the chain at the GPS check.
        if (requestCode == Constants.PERMISSIONS_REQUEST_CODE_FINE_LOCATION) {
            checkFineGpsStateOrRefresh();
        }

    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        super.requestPermissionsFail(requestCode);
        // A denial still reaches openBlueSuccessLayout, which connects or syncs without the
        // permission. The stored flag routes later attempts to the settings dialog.
        if (requestCode == Constants.PERMISSIONS_REQUEST_CODE_FINE_LOCATION) {
            if (!BLEManager.isConnected()){
                refreshRelativeLayout.resetTopView();
            }
            openBlueSuccessLayout();
            LogUtil.d("requestPermissionsFail.....FINE_LOCATION");
            SPUtils.put("isRequestGpsFailed", true);
        }
    }


}
