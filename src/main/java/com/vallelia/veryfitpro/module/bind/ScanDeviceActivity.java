/*
 * Runs the screen that scans for BLE watches, lets the user pick one and binds it. initData builds
 * the list and calls startScanBle, which checks in turn for Bluetooth, location permission, a
 * stored location flag and GPS before asking the presenter to scan. The presenter reports back
 * through the IDeviceScanView callbacks: onScanPrepare resets the UI, onFindOne feeds showList,
 * connecting and connectComplete track the chosen device, and bindComplete or showBindCodeDialog
 * end the bind. noFindDevice is the shared failure state reached from most refusals. The flags
 * hasFindOne and isDelay and the delayed mReScanRunnable on mHandler decide when the found-device
 * list replaces the scanning animation.
 */
package com.vallelia.veryfitpro.module.bind;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppUtil;
import com.id.app.comm.lib.utils.FastJsonUtils;
import com.id.app.comm.lib.utils.PhoneInfoUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.common.dialog.ConnFailedDialog;
import com.vallelia.veryfitpro.module.bind.adapter.ScanAdapter;
import com.vallelia.veryfitpro.module.bind.helper.CommonTitleBarUtil;
import com.vallelia.veryfitpro.module.device.DeviceUpdateActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;

import java.util.Collections;

public class ScanDeviceActivity extends BaseActivity<ScanDevicePresenter> implements IDeviceScanView, View.OnClickListener {

    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.layout_mid)
    LinearLayout layoutMid;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.layout_parent)
    LinearLayout layoutParent;
    @Bind(R.id.scan_title_tv)
    TextView scanTitleTv;
    @Bind(R.id.scan_fail_iv)
    ImageView scanFailIv;
    @Bind(R.id.scan_device_dot)
    ImageView scanDeviceDot;
    @Bind(R.id.scan_device_mid)
    RelativeLayout scanDeviceMid;
    @Bind(R.id.start_scan_device)
    LinearLayout startScanDevice;
    @Bind(R.id.lv_device)
    ListView lvDevice;
    @Bind(R.id.after_scan_device)
    LinearLayout afterScanDevice;
    @Bind(R.id.scan_progress)
    ProgressBar scanProgress;
    @Bind(R.id.scan_titlestr_tv)
    TextView scanTitlestrTv;
    @Bind(R.id.scan_device_progress)
    FrameLayout scanDeviceProgress;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.btn_bind)
    Button btnBind;
    @Bind(R.id.layout_scan)
    RelativeLayout layoutScan;
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;

    /**
     * Read in onScanPrepare to decide whether the dot animation is restarted for a new scan.
     */
    private boolean isShowAnimation = true;
    private ScanAdapter adapter;
    private AnimationDrawable animation = null;
    /**
     * Matched in onRequestPermissionsResult to recognise the location permission request.
     */
    private final static int REQUEST_CODE_ACCESS_FINE_LOCATION = 3;
    /**
     * Matched in onActivityResult; returning from the QR scan screen triggers a rescan whatever
     * the result code.
     */
    private final static int REQUEST_CODE_QCODE = 4;
    /**
     * Set when the user declines the DFU prompt, after which showList offers no further upgrade
     * prompts during this activity.
     */
    private boolean isCancelUpgrade = false;

    private Handler mHandler = new Handler();
    private Dialog bleEnabledialog;
    private AlertDialog bindDialog;
    private Dialog bandResultDialog = null;
    private Dialog bindCodeDialog;
    private ConnFailedDialog mCommonDialog;
    private Dialog mOpenGpsDialog;
    private Dialog permissionDialog;

    /**
     * Set by the GPS dialog's success callback so that onResume can dismiss that dialog when the
     * user comes back.
     */
    private boolean isOpenGpsSetting = false;
    private LinearLayout mTitleLayoutRight;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_scan;
    }

    @Override
    public void initData() {
        // The right title text opens the help page; the title's right and left areas are then
        // hidden until a scan fails.
        CommonTitleBarUtil.addMiddleAndRightText(mActivity, getString(R.string.add_device), getString(R.string.help), view -> {
            WebViewActivity.startActivity(mActivity, 3);//新手指引
        });
        mTitleLayoutRight = CommonTitleBarUtil.getTitleLayoutRight(mActivity);
        mTitleLayoutRight.setVisibility(View.INVISIBLE);
        LinearLayout titleLayoutLeft = CommonTitleBarUtil.getTitleLayoutLeft(mActivity);
        titleLayoutLeft.setVisibility(View.INVISIBLE);
        CommonTitleBarUtil.setTitleLayoutAllBackground(mActivity, getResources().getDrawable(R.drawable.scan_device_bg));
        adapter = new ScanAdapter(this);
        lvDevice.setAdapter(adapter);
        // Connecting only starts when Bluetooth is on. Otherwise isOpenBluetooth shows the enable
        // dialog and the tap is ignored.
        lvDevice.setOnItemClickListener((adapterView, view, i, l) -> {
            BLEDevice bleDevice = (BLEDevice) adapterView.getItemAtPosition(i);
            if (isOpenBluetooth()) {
                mPersenter.connect(bleDevice);
            }
        });

        startScanBle();
        btnBind.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
    }

    /**
     * The checks run in a fixed order, and each failing check stops the scan. With Bluetooth off,
     * only the enable dialog appears. Without location permission, checkLocationPermission handles
     * the request. With permission but a stored "is_location_authority" of false, an authority
     * dialog and the failure UI are shown. With GPS off, checkFineGpsState runs. Only when all
     * pass does the presenter start scanning.
     */
    private void startScanBle() {
        if (isOpenBluetooth()) {//判断是否开启蓝牙
            if (!checkSelfPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {//检查是否有位置权限
                checkLocationPermission(this);
            } else {
                boolean isLocationAuthority = (boolean) SPUtils.get("is_location_authority", true);
                // A settings-permission dialog left over from an earlier refusal is closed once
                // permission is present.
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                if (!isLocationAuthority) {
                    showAuthorityDialog(getString(R.string.dialog_authority_message, getString(R.string.device_authority), getString(R.string.device_location)));
                    noFindDevice();
                    return;
                }
                if (!AppUtil.isFineGpsOpen(this)) {//检查gps是否开启
                    checkFineGpsState();
                } else {
                    mPersenter.startScanBle();
                }
            }
        }
    }

    /**
     * On API 23 and above, the first block creates the GPS dialog, whose callbacks show the
     * failure UI, or re-shows an existing one. The second block then finds the dialog non-null and
     * only shows it if it is hidden. Below API 23, the second block creates the dialog, and its
     * success callback also sets isOpenGpsSetting.
     */
    public void checkFineGpsState() {
        if (PhoneInfoUtil.getSystemVersion() >= 23) {
            if (mOpenGpsDialog == null) {
                mOpenGpsDialog = DialogUtil.showOpenGpsDialog(mActivity, new IHttpCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        noFindDevice();
                    }

                    @Override
                    public void onFaild(HttpException error) {
                        noFindDevice();
                    }
                });
            } else {
                mOpenGpsDialog.dismiss();
                mOpenGpsDialog.show();
            }
        }

        if (mOpenGpsDialog == null) {
            mOpenGpsDialog = DialogUtil.showOpenGpsDialog(mActivity, new IHttpCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    isOpenGpsSetting = true;
                    noFindDevice();
                }

                @Override
                public void onFaild(HttpException error) {

                }
            });
        } else if (!mOpenGpsDialog.isShowing()) {
            mOpenGpsDialog.show();
        }
    }

    /**
     * Binding needs Bluetooth on and a selected device, which connecting stores in
     * adapter.checkDevice. Both buttons are disabled while binding. bindFail and noFindDevice
     * enable them again.
     */
    private void bindDevice() {
        if (!isOpenBluetooth()) {//判断是否开启蓝牙
            return;
        }
        if (adapter.checkDevice == null) {
            return;
        }
        btnBind.setEnabled(false);
        btnRefresh.setEnabled(false);
        adapter.notifyDataSetChanged();
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        // When the device supports bind authorisation, or for the one listed device id and
        // firmware pair, a bind dialog with a countdown is shown and bindAutoProgress updates it.
        // Otherwise only the progress overlay is shown.
        if (BleSdkWrapper.getSupportFunctionInfo().BindAuth || (basicInfo != null && basicInfo.deivceId == 17 && basicInfo.firmwareVersion == 44)) {
            bindDialog = DialogUtil.showBindDialog(this);
            // For these four device ids, the dialog's tip text is replaced with the longer
            // message.
            if (basicInfo != null && (basicInfo.deivceId == 650
                    || basicInfo.deivceId == 5597
                    || basicInfo.deivceId == 652
                    || basicInfo.deivceId == 5598)) {
                TextView tips = (TextView) bindDialog.findViewById(R.id.tvBindTips);
                tips.setText(R.string.bind_tips_long);
            }
        } else {
            scanDeviceProgress.setVisibility(View.VISIBLE);
        }
        mPersenter.bindDevice();
    }

    /**
     * Counts connection failures since the last success; connectSuccsee resets it to 0.
     */
    private int mConnectFailedCount = 0;

    private void connFail() {
        mConnectFailedCount++;
        // The failure dialog appears on every third failure, for example after the 3rd and 6th but
        // not the 4th. Each failure also triggers a rescan.
        if (mConnectFailedCount % 3 == 0) {//3次扫不到弹出显示
            showTips();
        }
        LogUtil.d("connFail");
        startScanBle();
    }

    /**
     * The dialog is created once and reused, and it is not shown again while already visible.
     */
    private void showTips() {
        if (mCommonDialog == null) {
            mCommonDialog = new ConnFailedDialog(this);
        }
        if (!mCommonDialog.isShowing()) {
            mCommonDialog.show();
        }
    }

    /**
     * The reset is skipped while Bluetooth is off or while the first-failure guide pop is open, so
     * the guide is not covered. Otherwise the list and selection are cleared and the scanning
     * panel is shown.
     */
    @Override
    public void onScanPrepare() {
        if (!isOpenBluetooth()) {//判断是否开启蓝牙
            return;
        }
        if (popupWindowHelper.isShowPop()) {
            return;
        }
        if (isShowAnimation) {//动画效果
            scanDeviceDot.setImageResource(R.drawable.scan_dot);
            animation = (AnimationDrawable) scanDeviceDot.getDrawable();
            animation.start();
        }
        mTitleLayoutRight.setVisibility(View.INVISIBLE);
        adapter.clear();
        adapter.checkDevice = null;
        adapter.notifyDataSetChanged();
        scanTitleTv.setText(R.string.search_device_str);//标题
        startScanDevice.setVisibility(View.VISIBLE);//显示扫描列表
        scanFailIv.setVisibility(View.GONE);//扫描失败隐藏
        afterScanDevice.setVisibility(View.GONE);
        scanDeviceProgress.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);
        btnBind.setVisibility(View.GONE);
        // Clearing these flags makes the new scan wait again for mReScanRunnable before switching
        // to the list. Removing the pending runnable stops a delayed run from the previous scan
        // from flipping the panel early.
        hasFindOne = false;
        isDelay = false;
        mHandler.removeCallbacks(mReScanRunnable);
    }

    @Override
    public void onFindOne(BLEDevice device) {
        showList(device);
    }

    /**
     * The end of a scan counts as a failure only when the list is empty. Devices already found
     * stay listed.
     */
    @Override
    public void scanFinished() {
        //刷新结束
        if (adapter.getCount() == 0) {
            noFindDevice();
        }
    }

    @Override
    public void onNeedBluetoothPermission() {//位置权限
        checkLocationPermission(this);
        noFindDevice();
    }

    @Override
    public void onNeedOpenBluetooth() {
        if (isOpenBluetooth()) {//判断是否开启蓝牙
            mPersenter.startScanBle();//开始扫描
        } else {
            noFindDevice();
        }
    }

    @Override
    public void onNeedOpenGPS() {
        if (adapter.getCount() == 0) {
            noFindDevice();
        }
    }


    /**
     * While permission is missing and "isRequestGpsFailed" is still false, the system request is
     * made. After a denial has stored true, the app's own dialog appears instead, and either of
     * its buttons shows the failure UI; the right button also opens the app settings.
     */
    public void checkLocationPermission(Activity activity) {
        if (!checkSelfPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            if (!(boolean) SPUtils.get("isRequestGpsFailed", false)) {//弹系统权限框
                requestPermissions(REQUEST_CODE_ACCESS_FINE_LOCATION, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            } else {
                if (permissionDialog == null) {
                    permissionDialog = new CommonDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(R.string.access_fine_location)
                            .setMessageTextColor(R.color.tips_grey_color)
                            .setLeftTextColor(R.color.tips_grey_color)
                            .setRightTextColor(R.color.tips_blue_color)
                            .setLeftButton(R.string.cancel, (di, i) -> {
                                noFindDevice();
                            })
                            .setRightButton(R.string.sure, (di, i) -> {
                                noFindDevice();
                                AppUtil.jumpSetting(activity);
                            }).create();
                }
                permissionDialog.show();
            }
        } else {
            SPUtils.put("isRequestGpsFailed", true);
        }
    }

    @Override
    public void onNeedOpenLocation() {
        checkLocationPermission(this);
    }

    /**
     * Records the tapped device as the selection that bindDevice needs. The bind button is enabled
     * but kept invisible until connectSuccsee shows it.
     */
    @Override
    public void connecting(BLEDevice device) {
        adapter.checkDevice = device;
        adapter.notifyDataSetChanged();
        btnBind.setEnabled(true);
        btnBind.setVisibility(View.INVISIBLE);
        adapter.setConnecting(true);
    }

    @Override
    public void connectComplete(boolean isOk) {
        if (isOk) {
            connectSuccsee();
        } else {
            connFail();
        }
    }

    /**
     * The bind dialog is closed before the result is handled. A failure here takes bindFail's
     * type-1 path, which clears the list and rescans.
     */
    @Override
    public void bindComplete(boolean isOk) {
        if (bindDialog != null && bindDialog.isShowing()) {
            bindDialog.dismiss();
        }
        if (isOk) {
            bindSuccess();
        } else {
            Log.d("demo","bindFail(1);");
            bindFail(1);
        }
    }

    /**
     * Shows the countdown with a trailing S, so 15 becomes "15S". Nothing happens when no bind
     * dialog was opened, as on the progress-overlay path.
     */
    @Override
    public void bindAutoProgress(int count) {
        if (bindDialog == null) {
            return;
        }
        TextView tvTime = (TextView) bindDialog.findViewById(R.id.tvTime);
        tvTime.setText(count + "S");
    }

    /**
     * The entered code is wrapped in brackets and parsed as a JSON int array, so "1,2,3" is sent
     * as {1,2,3}. Cancelling marks the bind as failed and uses bindFail's type-2 path. The field
     * is cleared after either outcome, so the next call builds a fresh dialog.
     */
    @Override
    public void showBindCodeDialog() {
        if (bindCodeDialog == null) {
            bindCodeDialog = DialogUtil.showBindingCodeDialog(this, new DialogUtil.OnDialogListener() {
                @Override
                public void getResult(String result) {
                    bindCodeDialog.dismiss();
                    mPersenter.sendBindAndAuthCode(FastJsonUtils.toBean("[" + result + "]", int[].class));
                    bindCodeDialog = null;
                }

                @Override
                public void dialogCancel() {
                    bindCodeDialog.dismiss();
                    mPersenter.setBindFailed();
                    Log.d("demo","bindFail(2);");
                    bindFail(2);
                    bindCodeDialog = null;
                }
            });
        }
        if (bindCodeDialog != null) {
            bindCodeDialog.show();
        }
    }

    /**
     * Holds the highlight and tips pops of the first-failure guide; onScanPrepare checks it before
     * resetting the UI.
     */
    PopupWindowHelper popupWindowHelper = new PopupWindowHelper();


    /**
     * 第一次扫描扫不到显示
     *
     * @param title_right
     */
    private void showPopWindow(LinearLayout title_right) {
        // Both pops are built before positioning. The second location call overwrites the first,
        // so screen coordinates are used. The highlight is centred on the anchor and the tips pop
        // sits at its bottom-right corner. "isFirstScanFail" is written only after the highlight
        // is shown, so if showing it throws, the guide is tried again on the next failure. The
        // overlay is hidden whenever an exception occurs.
        try {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            createHighLightPop();
            createTipsPop();
            int[] location = {0, 0};
            title_right.getLocationInWindow(location);
            title_right.getLocationOnScreen(location);
            popupWindowHelper.showAtLocationHighLightPop(title_right, location[0] + title_right.getWidth() / 2,
                    location[1] + title_right.getHeight() / 2);
            SPUtils.put("isFirstScanFail", false);
            popupWindowHelper.showAtLocationTipsPop(title_right, location[0] + title_right.getWidth(), location[1] + title_right.getHeight());
            layoutScan.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            layoutScan.setVisibility(View.GONE);
        }
    }

    private void createTipsPop() {
        // Dismissing either pop hides the overlay and the other pop, so both always close
        // together.
        popupWindowHelper.initTipsPop(this, () -> {
            layoutScan.setVisibility(View.GONE);
            popupWindowHelper.dismissHighLightPop();
        });
    }

    private void createHighLightPop() {
        popupWindowHelper.initHighLightPop(this, () -> {
            layoutScan.setVisibility(View.GONE);
            popupWindowHelper.dismissTipsPop();
        });
    }

    /**
     * Has a side effect: when Bluetooth is off, it shows the enable dialog before returning false.
     */
    private boolean isOpenBluetooth() {
        if (!BleHelper.isBluetoothOpen()) {
            showBleEnableDialog(mActivity);
            return false;
        }
        return true;
    }

    /**
     * The dialog is built once and reused. Cancel shows the failure UI. Confirm first tries
     * BleHelper.openBLE(): if Bluetooth then reports on, the presenter is told to scan; if not,
     * the request form is used, and onActivityResult handles the REQUEST_OPEN_BLE reply. If
     * openBLE returns false, the system Bluetooth settings open and the failure UI is shown.
     */
    private void showBleEnableDialog(Context context) {
        if (bleEnabledialog == null) {
            bleEnabledialog = new CommonDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage(R.string.open_bluetools_to_connect_to_the_device)
                    .setMessageTextColor(R.color.tips_grey_color)
                    .setLeftTextColor(R.color.tips_grey_color)
                    .setRightTextColor(R.color.tips_blue_color)
                    .setLeftButton(R.string.cancel, (di, i) -> {
                        noFindDevice();
                    })
                    .setRightButton(R.string.sure, (di, i) -> {
                        if (BleHelper.openBLE()) {
                            if (BleHelper.isBluetoothOpen()) {
                                mPersenter.setBleOnNeedScan(true);
                            } else {
                                BleHelper.openBLE(this);
                            }
                        } else {
                            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                            noFindDevice();
                        }
                    }).create();
        }
        if (bleEnabledialog.isShowing()) {
            return;
        }
        bleEnabledialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BleHelper.REQUEST_OPEN_BLE) {//打开蓝牙回调
            if (BleHelper.isBluetoothOpen()) {
                startScanBle();
            } else {
                noFindDevice();
            }
        } else if (requestCode == REQUEST_CODE_QCODE) {//地址二维码扫描
            startScanBle();
        }
    }

    /**
     * The work is posted through runOnUiThread because callers include dialog and presenter
     * callbacks. It stops the animation, re-enables the buttons that bindDevice disabled, shows
     * the help title as the anchor for the first-failure guide, and leaves only Refresh visible.
     */
    private void noFindDevice() {
        runOnUiThread(() -> {
            if (animation != null) animation.stop();
            mTitleLayoutRight.setVisibility(View.VISIBLE);
            if ((boolean) SPUtils.get("isFirstScanFail", true)) {
                showPopWindow(mTitleLayoutRight);
            }
            scanDeviceDot.setImageResource(R.drawable.scan_dot7);
            startScanDevice.setVisibility(View.VISIBLE);
            afterScanDevice.setVisibility(View.GONE);
            btnRefresh.setEnabled(true);
            btnBind.setEnabled(true);
            hasFindOne = false;
            btnRefresh.setVisibility(View.VISIBLE);
            btnBind.setVisibility(View.GONE);
            scanFailIv.setVisibility(View.VISIBLE);//显示
            scanTitleTv.setText(R.string.scan_fail_str);
        });
    }

    @Override
    protected void onResume() {
        // Closes the GPS dialog left open after the user went to the settings from it.
        if (isOpenGpsSetting && mOpenGpsDialog != null && mOpenGpsDialog.isShowing()) {
            mOpenGpsDialog.dismiss();
        }
        super.onResume();
    }


    /**
     * hasFindOne is set once a device arrives. isDelay turns true after mReScanRunnable first
     * runs. Until then, showList only fills the adapter and the scanning panel stays up.
     */
    private boolean hasFindOne = false;
    private boolean isDelay = false;

    private void showList(BLEDevice bleDevice) {
        // After the delay, each newly found device switches the panels at once.
        if (isDelay) {
            //扫描成功
            if (animation != null) animation.stop();
            startScanDevice.setVisibility(View.GONE);
            afterScanDevice.setVisibility(View.VISIBLE);
            btnBind.setVisibility(View.INVISIBLE);
            scanTitleTv.setText(R.string.select_device_str);
        }
        hasFindOne = true;
        // Every found device posts another run 1200 ms later, so several may be pending. Each
        // re-applies the same visibility, and onScanPrepare and onDestroy remove them all.
        mHandler.postDelayed(mReScanRunnable, 1200);
        if (!adapter.getEntities().contains(bleDevice)) {
            adapter.setAdapterData(bleDevice);
        }
        try {
            // A sorting failure is written to the bug log, and the list is shown in its existing
            // order instead of crashing.
            Collections.sort(adapter.getEntities());
        } catch (Exception e) {
            LogUtil.dAndSave("设备列表排序错误:", Constants.BUG_PATH);
            LogUtil.dAndSave(e.toString(), Constants.BUG_PATH);
        }
        adapter.notifyDataSetChanged();

        BLEDevice connectedBLEDevice = LocalDataManager.getLastConnectedDeviceInfo();
        String address = connectedBLEDevice != null ? connectedBLEDevice.mDeviceAddress : null;
        // Seeing the last connected device outside DFU mode clears the stored DFU flag.
        if (bleDevice.mDeviceAddress.equals(address) && !bleDevice.mIsInDfuMode) {
            //上次连接的设备不在DFU模式，清除DFU标识
            SPUtils.put("DFU_MODEL", false);
        }
        // The upgrade prompt is offered only for devices whose signal is stronger than -75, so -60
        // prompts and -80 does not.
        if (bleDevice.mIsInDfuMode && !isCancelUpgrade) {
            //检查是否有设备在DFU模式
            if (bleDevice.mRssi > -75) {
                showDeviceUpgradeDialog(bleDevice.mDeviceId, bleDevice.mDeviceAddress, bleDevice.mDeviceName);
            }
        }
    }

    /**
     * 扫描到设备后显示设备列表和刷新按钮.
     */
    private Runnable mReScanRunnable = () -> {
        // Refresh becomes usable once any device is listed. When a device arrived in this scan,
        // the list panel replaces the animation. Setting isDelay lets later devices switch the
        // panel directly.
        if (adapter.getEntities() != null && adapter.getEntities().size() != 0) {
            btnRefresh.setVisibility(View.VISIBLE);
            btnRefresh.setEnabled(true);
        }
        if (hasFindOne) {
            if (btnRefresh != null) {
                btnRefresh.setVisibility(View.VISIBLE);
                btnRefresh.setEnabled(true);
                startScanDevice.setVisibility(View.GONE);
                afterScanDevice.setVisibility(View.VISIBLE);
                scanTitleTv.setText(R.string.select_device_str);
                btnBind.setVisibility(View.INVISIBLE);
            }
        }

        isDelay = true;
    };

    Dialog deviceUpgradeTipDialog;

    /**
     * Only one prompt can exist, because a non-null field blocks new ones. Choosing no leaves the
     * field set and sets isCancelUpgrade, which stops further prompts. Choosing yes stops
     * scanning, clears the field and opens the update screen.
     */
    private void showDeviceUpgradeDialog(final int deviceId, final String address, final String deviceName) {
        if (deviceUpgradeTipDialog != null) {
            return;
        }
        deviceUpgradeTipDialog = new CommonDialog.Builder(mActivity)
                .setCancelable(false)
                .setMessage(R.string.otaContinueUpgrade)
                .setLeftTextColor(R.color.color_4b4b4b)
                .setRightTextColor(R.color.color_30B0FB)
                .setLeftButton(R.string.no, (di, which) -> {
                    isCancelUpgrade = true;
                    isShowAnimation = true;
                })
                .setRightButton(R.string.yes, (di, which) -> {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            mPersenter.stopScanDevice();
                            deviceUpgradeTipDialog = null;
                            DeviceUpdateActivity.startActivity(mActivity, deviceId, address, deviceName);
                        });
                    }
                }).create();
        deviceUpgradeTipDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending list runs so they cannot touch views after the activity is gone.
        mHandler.removeCallbacks(mReScanRunnable);
    }


    @Override
    @OnClick(R.id.tv_scan_qcode)
    public void onClick(View v) {
        // tv_scan_qcode arrives through the view binder, and the two buttons through the listeners
        // set in initData. Refresh marks the previous bind as failed in the presenter before
        // scanning again.
        int id = v.getId();
        if (id == R.id.tv_scan_qcode) {
            startActivityForResult(ScanZxingActivity.class, REQUEST_CODE_QCODE);
        } else if (id == R.id.btn_bind) {
            bindDevice();
        } else if (id == R.id.btn_refresh) {
            isShowAnimation = true;
            mPersenter.setBindFailed();
            startScanBle();
        }
    }


    /**
     * Resetting the counter restarts the every-third-failure count. Showing the bind button lets
     * the user start binding.
     */
    public void connectSuccsee() {
        mConnectFailedCount = 0;
        LogUtil.d("connectSuccsee");
        btnBind.setVisibility(View.VISIBLE);
        adapter.setConnecting(false);
    }

    /**
     * The result dialog is closed before finish so it is not left attached to a finished activity.
     */
    private void jumpActivity() {
        closeDialog(bandResultDialog);
        MainActivity.startActivityAndRefresh(this);
        finish();
    }

    private void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When granted, the GPS check runs before scanning. When denied, "isRequestGpsFailed" is
        // stored, so checkLocationPermission later shows the app's own dialog instead of the
        // system request. Both outcomes record a statistics event.
        if (REQUEST_CODE_ACCESS_FINE_LOCATION == requestCode) {//权限回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//权限分配
                setBaiduStat("A8", "定位权限允许");
                if (!AppUtil.isFineGpsOpen(this)) {
                    checkFineGpsState();
                } else {
                    mPersenter.startScanBle();
                }
            } else {
                SPUtils.put("isRequestGpsFailed", true);
                setBaiduStat("A9", "定位权限拒绝");
                noFindDevice();
            }
        }
    }

    /**
     * Stores the bind time under "LAST_SYS_TIME", shows the success dialog and, after 500 ms, goes
     * to the main screen and finishes.
     */
    public void bindSuccess() {
        adapter.notifyDataSetChanged();
        scanDeviceProgress.setVisibility(View.INVISIBLE);

        SPUtils.put("LAST_SYS_TIME", TimeUtil.timeStamp2Date(System.currentTimeMillis()));
        DebugLog.d("bindSuccess()    dev : " + TimeUtil.timeStamp2Date(System.currentTimeMillis()));
        Log.d("demo","R.string.bind_success");
        showBandResultDialog(R.string.bind_success);
        mHandler.postDelayed(() -> {
            jumpActivity();
        }, 500);
    }


    /**
     * For type 2, a cancelled code entry, the list and selection are kept with Bind enabled, and
     * the result dialog closes after 300 ms. Any other type clears the list and selection, closes
     * the dialog after 1000 ms and starts a new scan.
     */
    public void bindFail(int type) {
        Log.d("demo","R.string.bind_failed");
        showBandResultDialog(R.string.bind_failed);
        scanDeviceProgress.setVisibility(View.GONE);

        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        startScanDevice.setVisibility(View.GONE);
        afterScanDevice.setVisibility(View.VISIBLE);

        btnRefresh.setVisibility(View.VISIBLE);
        btnRefresh.setEnabled(true);
        lvDevice.setEnabled(true);
        if (type == 2) {
            btnBind.setVisibility(View.VISIBLE);
            btnBind.setEnabled(true);
            mHandler.postDelayed(() -> {
                closeDialog(bandResultDialog);
            }, 300);
        } else {
            btnBind.setVisibility(View.INVISIBLE);
            scanTitleTv.setText(R.string.select_device_str);

            adapter.clear();
            adapter.checkDevice = null;
            adapter.notifyDataSetChanged();

            mHandler.postDelayed(() -> {
                closeDialog(bandResultDialog);
            }, 1000);
            startScanBle();

        }
    }

    private void showBandResultDialog(int strid) {

        Log.d("demo","showBandResultDialog，strid"+getString(strid));
        // Without bind authorisation, one result dialog shows the given string. With it, the
        // countdown dialog and any earlier result dialog are closed first, and a dedicated success
        // or timeout dialog is built. The final check avoids showing a dialog that is already
        // visible.
        if (!BleSdkWrapper.getSupportFunctionInfo().BindAuth) {
            Log.d("demo","showBandResultDialog，BindAuth");
            bandResultDialog = DialogUtil.showBoundResultDialog(mActivity, strid, 0.0F, false);
        } else {
            Log.d("demo","showBandResultDialog，else");
            if (bindDialog != null && bindDialog.isShowing()) {
                bindDialog.dismiss();
                bindDialog = null;
            }
            if (bandResultDialog != null && bandResultDialog.isShowing()) {
                bandResultDialog.dismiss();
                bandResultDialog = null;
            }
            if (strid == R.string.bind_success) {
                Log.d("demo","showBandResultDialog，绑定成功的弹框");
                bandResultDialog = DialogUtil.showBindOkDialog(this);
            } else {
                Log.d("demo","showBandResultDialog，绑定失败的弹框");
                bandResultDialog = DialogUtil.showBindOverTimeDialog(this);
            }
        }
        if (!bandResultDialog.isShowing()) {
            Log.d("demo","showBandResultDialog，showinggggggg");
            bandResultDialog.show();
        }
    }
}
