/*
 * Shows the app's system settings: units, week start day, app version and update check,
 * notification toggle, sign-out, clearing local data and resetting the app. The binder fills the
 * view fields, initData wires the title bar and sign-out visibility, and onResume refreshes each
 * row from stored preferences and device capabilities. Clicks go through onViewClicked, which
 * hands long jobs to the presenter (backUp, clearLocalData, resetAppData) and sets canClick false
 * so that clicks and Back are ignored until a callback such as backUpSuccess or clearDataSuccess
 * sets it true again. Backup progress arrives as messages in handleMessage and drives the sync
 * overlay.
 */
package com.vallelia.veryfitpro.module.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.id.app.comm.lib.utils.AppUtil;
import com.id.app.comm.lib.utils.NetworkUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.id.app.comm.lib.utils.SharePreferenceUtils;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.customview.CustomToggleButton;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.module.TestActivity;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;
import com.vallelia.veryfitpro.util.NotificationHelper;
import com.vallelia.veryfitpro.util.UnitUtil;
import com.vallelia.veryfitpro.util.UpgradeAppVersionUtil;

/**
 * desc:设置界面
 */

public class SysSettingsActivity extends BaseActivity<SystemSettingsPresenter> implements IUserInfoMainView, CustomToggleButton.OnSwitchListener {

    @Bind(R.id.unit_set)
    ItemLableValue unitSet;

    @Bind(R.id.week_start)
    ItemLableValue weekStart;

    @Bind(R.id.device_update_setting)
    ItemLableValue deviceUpdateSetting;

    @Bind(R.id.btnSingOut)
    Button btnSingOut;
    @Bind(R.id.tvSynchroProgress)
    TextView tvSynchroProgress;
    @Bind(R.id.rlSyncho)
    RelativeLayout rlSyncho;
    /**
     * Both confirmation dialogs are built on first use and then reused on later clicks.
     */
    private Dialog mClearDataDialog;
    private Dialog mResetAppDialog;

    private DeviceSetPresenter deviceSetPresenter;
    private UpgradeAppVersionUtil upgradeAppVersionUtil;
    private SupportFunctionInfo functionInfo;
    /**
     * Set false while an app version check is running, so repeated taps on the version row start
     * only one request; both callbacks set it back to true.
     */
    private boolean canRequestAppVersion = true;
    private Drawable drawableLeft = null;
    private Drawable drawableRight = null;
    //通知
    CustomToggleButton mToggle;

    /**
     * Counts title taps within one five-second window; it is static, so it is shared by every
     * instance of this screen.
     */
    private static int count = 0;
    private TestHandler mTestHandler;
    private TestRunnable mTestRunnable;

    /**
     * Set false while backup, clear or reset work is running; onViewClicked and onBackPressed both
     * return early while it is false.
     */
    private boolean canClick = true;

    @Bind(R.id.ilv_account_management)
    ItemLableValue mIlvAccountManagement;
    @Bind(R.id.ilv_clear_data)
    ItemLableValue mIlvClearData;
    @Bind(R.id.ilv_reset_app)
    ItemLableValue mIlvResetApp;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;

    @Override
    public void getUserInfo(UserVO userVO) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sys_settgins;
    }

    @Override
    public void initData() {

        isHookClick = false;

        commonTitleBarHelper.setTitle(R.string.mine_sys_settings);
        deviceSetPresenter = new DeviceSetPresenter();
        functionInfo = BleSdkWrapper.getSupportFunctionInfo();
        // Tapping the title three times within five seconds opens the test screen
        commonTitleBarHelper.getTitleLayoutAll(this).setOnClickListener(v -> {
            if (GlobalParas.isMonkey) {
                return;
            }
            if (GlobalParas.isCustomization) {
                return;
            }
            // Only the first tap of a burst schedules the reset, so the window runs from that tap:
            // taps at 0s, 1s and 2s reach 3 and open the test screen, while a fourth tap at 3s
            // makes 4 and opens nothing.
            if (count == 0) {
                if (mTestHandler == null) {
                    mTestHandler = new TestHandler();
                }
                if (mTestRunnable == null) {
                    mTestRunnable = new TestRunnable();
                }
                mTestHandler.removeCallbacks(mTestRunnable);
                mTestHandler.postDelayed(mTestRunnable, 5000);
            }
            count++;
            if (count == 3) {
                // The count is not reset here, so later taps in the same window do not reach 3
                // again until TestRunnable sets it back to 0.
                startActivity(TestActivity.class);
            }
        });
        commonTitleBarHelper.setLeftOnClick(v -> onBackPressed());
        setRedDot();
        upgradeAppVersionUtil = new UpgradeAppVersionUtil();

        mToggle = findViewById(R.id.ctbNotified);
        mToggle.setOnSwitchListener(this);
        deviceUpdateSetting.setDescribe(getString(R.string.app_version) + AppUtil.getVersionName(this));
        // This local value comes from LocalDataManager and is used only for the sign-out check
        // below; the field read from BleSdkWrapper drives onResume and the unit click.
        SupportFunctionInfo functionInfo = LocalDataManager.getSupportFunctionInfo();
        // Sign-out appears only when the device reports the logIn capability and the user is
        // logged in; a null capability result hides it.
        if (functionInfo != null && functionInfo.logIn && CacheHelper.getInstance().isLogin()) {
            btnSingOut.setVisibility(View.VISIBLE);
        } else {
            btnSingOut.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless a newer app version has been flagged, so the red dot shows only after a
     * version check has found an update.
     */
    private void setRedDot() {
        if (GlobalParas.has_new_version_app) {
            if (drawableLeft == null) {
                drawableLeft = getResources().getDrawable(R.drawable.dot_red);
                // setCompoundDrawables draws nothing without bounds, so each drawable is given its
                // own minimum size once, when it is first loaded.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            }
            if (drawableRight == null) {
                drawableRight = getResources().getDrawable(R.drawable.v_right_s);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            }
            TextView value = deviceUpdateSetting.findViewById(R.id.value);
            value.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            deviceUpdateSetting.setValue(AppUtil.getVersionName(mActivity));
        }
    }

    @Override
    protected void setNavigationBar() {
        ScreenUtil.setNavigationBar(this, R.id.layout_parent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        String[] weekStarts = getResources().getStringArray(R.array.WeekStarts);
        // The stored index, 1 by default, picks an entry from the WeekStarts array and must lie
        // within that array's bounds.
        int weekStartIndex = SharePreferenceUtils.getWeekStartIndex("WEEK_START_INDEX", 1);
        weekStart.setValue(weekStarts[weekStartIndex]);


        // Needs functionInfo to be non-null. Devices without the unitSet capability show metric or
        // the alternative label according to UnitUtil's mode; devices with it show an empty value
        // and use UnitActivity instead.
        if (!functionInfo.unitSet) {
            setUnit();
            if (UnitUtil.getMode() == 1)
                unitSet.setValue(getString(R.string.unit_metric));
            else unitSet.setValue(getString(R.string.unit_select_metric));
        } else {
            unitSet.setValue("");
        }

        upgradeAppVersionUtil.againShowAppUpgradeDialog();

        // When system notifications are off, the toggle is forced off and the showing flag is
        // cleared; otherwise the toggle follows the saved status and setNotify runs if the flag
        // says nothing is showing yet.
        boolean notifyStatus = (boolean) SPUtils.get("notification_status", false);
        if (!NotificationHelper.getInstance().isNotificationEnabled()) {
            mToggle.setSwitchState(false);
            SPUtils.put("notification_is_showing", false);
        } else {
            mToggle.setSwitchState(notifyStatus);
            boolean notifyIsShowing = (boolean) SPUtils.get("notification_is_showing", false);
            if (!notifyIsShowing) {
                NotificationHelper.getInstance().setNotify();
            }
        }
        // On each resume this sets sign-out visibility from login state alone, without the logIn
        // capability check used in initData.
        btnSingOut.setVisibility(CacheHelper.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        //登录状态并且不是Facebook登录，就显示账号管理
        boolean isFacebookLogin = (boolean) SPUtils.get("IS_FACEBOOK_LOGIN", false);
        // For example, a logged-in user whose IS_FACEBOOK_LOGIN flag is true sees no account
        // management row.
        mIlvAccountManagement.setVisibility(CacheHelper.getInstance().isLogin() && !isFacebookLogin ? View.VISIBLE : View.GONE);

    }

    /**
     * Mode 1 shows the metric label and any other mode shows the other unit label.
     */
    final void setUnit() {
        if (UnitUtil.getMode() == 1) {
            unitSet.setValue(getString(R.string.unit_metric));
        } else {
            unitSet.setValue(getString(R.string.unit_select_metric));
        }
    }

    @OnClick({R.id.btnSingOut, R.id.ilv_clear_data, R.id.ilv_reset_app, R.id.device_update_setting, R.id.unit_set, R.id.week_start, R.id.ilv_account_management})
    public void onViewClicked(View view) {
        // Drops every click while backup, clearing or reset is running.
        if (!canClick) {
            return;
        }
        switch (view.getId()) {
            case R.id.unit_set:

                // Either unit path needs a connected device; without one only a toast is shown.
                if (!deviceSetPresenter.isDeviceConnected()) {
                    showToast(R.string.disConnected);
                    return;
                }
                if (functionInfo.unitSet) {
                    startActivity(new Intent(this, UnitActivity.class));
                } else {
                    DialogUtil.showUnitSetDialog(this, UnitUtil.getMode(), (selected, position, extra) -> {
                        Units units = BleSdkWrapper.getUnits();

                        // Connection is checked again because the dialog may stay open long enough
                        // for the device to disconnect.
                        if (BleSdkWrapper.isConnected()) {

                            // Selection 0 sets weight 0x01 and distance 1; any other selection
                            // sets weight 0x02 and distance 2, so both units always change
                            // together.
                            int unit = 2;

                            if (selected == 0) {
                                units.weight = 0x01;
                                unit = 1;
                            } else {
                                units.weight = 0x02;
                            }

                            units.dist = unit;

                            new DeviceSetPresenter().setUnit(units, new IDeviceSetView() {
                                @Override
                                public void success(Object o) {
                                    // Saves the unit mode and sets the flag for flashing data
                                    // before the destroyed-activity check, so the stored state is
                                    // updated even if the screen has closed.
                                    share.setUserUnitType(UnitUtil.getMode());
                                    share.setIsFlashData(true);
                                    if (isDestroyed()) return;
                                    setUnit();
                                    showToast(R.string.set_success);
                                }

                                @Override
                                public void error(Exception e) {
                                    showToast(R.string.set_fail);

                                }
                            });
                        } else {
                            DebugLog.d("设备未连接");
                            showToast(R.string.disConnected);
                        }

                    });

                }
                setBaiduStat("N2", "单位设置");
                break;
            case R.id.device_update_setting:

                setBaiduStat("O1", "APP版本");
                if (canRequestAppVersion) {
                    // The flag is cleared before the request starts and set again inside each
                    // callback, so a tap during a running check does nothing.
                    canRequestAppVersion = false;
                    upgradeAppVersionUtil.checkAppVersion(mActivity, new UpgradeAppVersionUtil.IAppUpdateCallBack() {
                        @Override
                        public void updateView(boolean hasNewVersion) {
                            canRequestAppVersion = true;
                            // Returns before touching views if the activity was destroyed while
                            // the check was running.
                            if (isDestroyed()) return;
                            setRedDot();
                        }

                        @Override
                        public void noUpdate() {
                            canRequestAppVersion = true;
                            if (isDestroyed()) return;
                            showToast(R.string.latest_version);
                        }
                    }, false, false);
                }
                break;
            case R.id.week_start:
                startActivity(new Intent(mActivity, WeekStartActivity.class));
                setBaiduStat("N11", "星期开始日");
                break;
            case R.id.btnSingOut:
                // Sign-out needs a network connection because the user may choose to back up data
                // first.
                if (NetworkUtil.checkNetworkConnect(mActivity)) {
                    DialogUtil.showSynchro(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tvSynchroNo:
                                    //不同步
                                    loginOut();
                                    // Logs out and closes right away without a backup.
                                    finish();
                                    break;
                                case R.id.tvSynchro:
                                    //同步
                                    canClick = false;
                                    rlSyncho.setVisibility(View.VISIBLE);
                                    mPersenter.backUp();
                                    loginOut();
                                    break;
                            }
                        }
                    });

                } else {
                    showToast(R.string.network_error);
                }
                break;
            case R.id.ilv_clear_data:
                //清除本地数据

                if (mClearDataDialog == null) {
                    mClearDataDialog = new CommonDialog.Builder(mActivity)
                            .setCancelable(false)
                            .setMessage(R.string.clear_data_tip)
                            .setMessageTextColor(R.color.font_color_353B42)
                            .setLeftTextColor(R.color.tips_blue_color)
                            .setRightTextColor(R.color.tips_blue_color)
                            .setLeftButton(R.string.cancel, (dialog, which) -> mClearDataDialog.dismiss())
                            .setRightButton(R.string.dialog_sure, (dialog, which) -> {
                                //确定清除数据
                                canClick = false;
                                mProgressbar.setVisibility(View.VISIBLE);
                                mPersenter.clearLocalData();
                            }).create();
                }
                mClearDataDialog.show();
                break;
            case R.id.ilv_reset_app:
                //重置APP
                if (mResetAppDialog == null) {
                    mResetAppDialog = new CommonDialog.Builder(this)
                            .setCancelable(false)
                            .setMessage(R.string.reset_data_tip)
                            .setLeftTextColor(R.color.tips_blue_color)
                            .setRightTextColor(R.color.tips_blue_color)
                            .setLeftButton(R.string.cancel, (dialog, which) -> mResetAppDialog.dismiss())
                            .setRightButton(R.string.dialog_sure, (dialog, which) -> {
                                //确定重置APP
                                canClick = false;
                                mProgressbar.setVisibility(View.VISIBLE);
                                mPersenter.resetAppData();
                            }).create();
                }
                mResetAppDialog.show();
                break;
        }
    }

    /**
     * Turns off auto-login and clears the login state held in CacheHelper.
     */
    private void loginOut() {
        SPUtils.put("IS_AUTO_LOGIN", false);
        CacheHelper.getInstance().loginOut();
        boolean isFacebookLogin = (boolean) SPUtils.get("IS_FACEBOOK_LOGIN", false);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while canClick is false, so the screen cannot be left during backup,
        // clearing or reset.
        if (!canClick) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Presenter callback when the backup ends; it undoes the guard and overlay set at sign-out,
     * then logs out and closes.
     */
    @Override
    public void backUpSuccess(String path) {
        canClick = true;
        rlSyncho.setVisibility(View.GONE);
        loginOut();
        finish();
    }

    /**
     * Presenter callback once clearLocalData finishes.
     */
    @Override
    public void clearDataSuccess() {
        mProgressbar.setVisibility(View.GONE);
        canClick = true;
    }


    /**
     * 通知click
     *
     * @param on
     */
    @Override
    public void onSwitched(boolean on) {
        // The requested state is saved before the permission check, so a request that turns the
        // toggle back off still leaves true stored.
        SPUtils.put("notification_status", on);
        if (on) {
            // Switching on without system permission starts the permission request and flips the
            // toggle back off.
            if (!NotificationHelper.getInstance().isNotificationEnabled()) {
                NotificationHelper.getInstance().requestPermission(this);
                mToggle.setSwitchState(false);
            }
        }
        // Runs for both on and off, so the notification is refreshed from the state just saved.
        NotificationHelper.getInstance().setNotify();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending count reset so it cannot run after the screen is gone.
        if (mTestHandler != null && mTestRunnable != null) {
            mTestHandler.removeCallbacks(mTestRunnable);
        }
    }

    @Override
    public void handleMessage(BaseMessage msg) {
        super.handleMessage(msg);
        switch (msg.getType()) {
            case Constants.MESSAGE_TYPE.EVENT_TYPE_BACK_UP_START:
                tvSynchroProgress.setText("0%");
                rlSyncho.setVisibility(View.VISIBLE);
                break;
            case Constants.MESSAGE_TYPE.EVENT_TYPE_BACK_UP_PROGRESS:
                // Progress data must be an Integer percentage; for example, 42 is shown as "42%".
                int data = (int) msg.getData();
                tvSynchroProgress.setText(data + "%");
                break;
            case Constants.MESSAGE_TYPE.EVENT_TYPE_BACK_UP_COMPLETE:
                rlSyncho.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A Handler created with no arguments uses the looper of the thread that creates it, here the
     * one running the title click listener.
     */
    private static class TestHandler extends Handler {

    }

    /**
     * Ends the tap window by setting the shared tap count back to 0.
     */
    private static class TestRunnable implements Runnable {

        @Override
        public void run() {
            count = 0;
        }
    }
}
