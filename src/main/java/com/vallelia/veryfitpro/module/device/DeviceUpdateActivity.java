/*
 * Shows a firmware update screen for one device and drives the update through
 * DeviceUpdatePresenter. The screen starts either with a ready DeviceUpdateInfo, which goes
 * straight to the presenter, or with a device id and address, in which case the presenter fetches
 * the info and calls back getUpdateDeviceInfo. Once info is shown and write-external-storage
 * permission is confirmed, the update button is enabled. A tap, or a forced update on entry, calls
 * update(). The presenter then reports prepare, retry, progress, failure or success through the
 * IUpdateView callbacks, which switch the button text, progress bar and spinner. The local
 * isUpdating flag, together with the presenter's own flag, blocks leaving the screen while an
 * update runs.
 */
package com.vallelia.veryfitpro.module.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import butterknife.Bind;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.StringUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;
import com.vallelia.veryfitpro.common.bean.OtaEvent;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;
import com.vallelia.veryfitpro.util.EventBusHelper;

public class DeviceUpdateActivity extends BaseActivity<DeviceUpdatePresenter> implements IUpdateView, View.OnClickListener {
    @Bind(R.id.layout_top)
    LinearLayout mLayoutTop;
    @Bind(R.id.iv_new_version)
    ImageView mIvUpdate;
    @Bind(R.id.iv_update_pb)
    ImageView mIvPb;
    @Bind(R.id.tv_new_version_title)
    TextView mTvTitle;
    @Bind(R.id.tv_new_version)
    TextView mNewVersionTv;
    @Bind(R.id.tv_update_content)
    TextView mUpdateContentTv;
    @Bind(R.id.update_progress_pb)
    ProgressBar mUpdateProgressPb;
    @Bind(R.id.update_btn)
    TextView mUpdateBtn;
    @Bind(R.id.tv_update_progress)
    TextView mUpdateProgressTv;

    @Bind(R.id.layout_update_button)
    RelativeLayout mLayoutUpdate;
    @Bind(R.id.update_surplus_ll)
    LinearLayout mUpdateSurplusLl;

    /**
     * Comes from the intent extra or from getUpdateDeviceInfo, and stays null until one of them
     * arrives; setWidgetData and initEvent both read it.
     */
    private DeviceUpdateInfo updateInfo = null;
    public static final String DEVIC_INFO_KEY = "deviceInfo";

    public static final String DEVICEID_KEY = "deviceId";
    public static final String DEVICEADDR_KEY = "deviceAddr";
    public static final String DFU_MODE_KEY = "isDfuMode";
    public static final String DEVICENAME_KEY = "deviceName";


    private int deviceId;
    private String deviceAddr;
    private String deviceName;

    /**
     * Request code that requestPermissionsSuccess matches before it enables the update button.
     */
    private static int REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 2;
    /**
     * Set by update() and prepare() and cleared on failure, on success and by setEnableUpdate.
     * Together with the presenter's isUpdating it blocks exit, and synProgress uses it to drop
     * progress reports.
     */
    private boolean isUpdating = false;
    private boolean downloadFailed = false;
    private Activity activity;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_device_update_new;
    }

    /**
     * Opens the screen without update info, so initData takes the fetch path using the id, address
     * and name put here.
     */
    public static void startActivity(Activity activity, int deviceId, String deviceAddr, String deviceName) {
        Intent intent = new Intent(activity, DeviceUpdateActivity.class);
        intent.putExtra(DFU_MODE_KEY, true);
        intent.putExtra(DEVICEID_KEY, deviceId);
        intent.putExtra(DEVICEADDR_KEY, deviceAddr);
        intent.putExtra(DEVICENAME_KEY, deviceName);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with the info already known, so initData skips the fetch and shows it at
     * once.
     */
    public static void startActivity(Activity activity, DeviceUpdateInfo updateInfo) {
        Intent intent = new Intent(activity, DeviceUpdateActivity.class);
        intent.putExtra(DEVIC_INFO_KEY, updateInfo);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = mLayoutTop.getLayoutParams();
        // The top area takes one third of the screen height; for example, a 1800 px tall display
        // gives 600 px.
        layoutParams.height = dm.heightPixels / 3;
        mLayoutTop.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        activity = DeviceUpdateActivity.this;
        // The title bar back button follows the same no-exit rule as onKeyDown.
        commonTitleBarHelper.setTitle(R.string.device_update).setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPersenter.isUpdating() && !isUpdating) {
                    finish();
                } else {
                    showToast(R.string.updating_can_not_exit);
                }
            }
        });
        //看下升级是否失败过
        downloadFailed = (Boolean) SPUtils.get("downloadFailed", false);
        updateInfo = (DeviceUpdateInfo) getIntent().getSerializableExtra(DEVIC_INFO_KEY);
        LogUtil.dAndSave("设备信息updateInfo = " + updateInfo, LogPath.DEVICE_UPDATE_PATH);
        // The button stays disabled until setWidgetData has info and storage permission is
        // confirmed.
        mLayoutUpdate.setEnabled(false);
        if (updateInfo != null) {
            //不在界面拉取,从设备界面跳转过来,主动进行升级的信息配置
            LogUtil.d("从设备界面跳转过来的升级");
            mPersenter.setUpdateInfo(updateInfo);
            setWidgetData();
        } else {
            //在本界面自己拉取升级信息
            Bundle data = getIntent().getExtras();
            // This branch relies on the extras written by the id/address startActivity overload.
            deviceId = data.getInt(DEVICEID_KEY);
            deviceAddr = data.getString(DEVICEADDR_KEY);
            deviceName = data.getString(DEVICENAME_KEY);
            mPersenter.getUpdateInfo(deviceId, deviceAddr);
        }
        // This runs after the info branch. A forced update can therefore only start on entry when
        // the info came with the intent, because on the fetch path updateInfo is still null here.
        initEvent();
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        // Even when the system grants the permission, a false "is_storage_authority" preference
        // shows the authority dialog and returns early, so the button is not enabled.
        boolean isStorageAuthority = (Boolean) SPUtils.get("is_storage_authority", true);
        if (!isStorageAuthority) {
            showAuthorityDialog(getString(R.string.dialog_authority_message, getString(R.string.device_authority), getString(R.string.device_storage)));
            return;
        }
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_CODE) {
            mLayoutUpdate.setEnabled(true);
        }
    }


    /**
     * 设置widget的数据
     */
    private void setWidgetData() {
        // Fills in the version and change notes from updateInfo, stores the version as a string
        // preference, then decides whether the update button may be enabled.
        mNewVersionTv.setText(StringUtil.format(getResources().getString(R.string.update_version), updateInfo.getVersion()));
        SPUtils.put("update_version", "" + updateInfo.getVersion());
        //适配国际化语言的 判断info需要显示哪种
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.toString();
        Spanned spanned;
        // Any locale string containing "zh", such as zh_CN or zh_TW, gets info_ch; every other
        // locale gets info_en.
        if (language.contains("zh")) {
            spanned = Html.fromHtml(updateInfo.info_ch);
        } else {
            spanned = Html.fromHtml(updateInfo.info_en);
        }
        mUpdateContentTv.setText(StringUtil.format(getResources().getString(R.string.new_version_detial, spanned)));

        // Without a presenter the button stays disabled and no permission is requested.
        if (mPersenter == null) {
            mLayoutUpdate.setEnabled(false);
            return;
        } else {
            mLayoutUpdate.setEnabled(true);
            // If permission is already held, the button stays enabled unless the preference is
            // false. Otherwise the button is disabled and permission is requested, and
            // requestPermissionsSuccess re-enables it.
            if (checkSelfPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                boolean isStorageAuthority = (Boolean) SPUtils.get("is_storage_authority", true);
                if (!isStorageAuthority) {
                    showAuthorityDialog(getString(R.string.dialog_authority_message, getString(R.string.device_authority), getString(R.string.device_storage)));
                    mLayoutUpdate.setEnabled(false);
                }
            } else {
                mLayoutUpdate.setEnabled(false);
                requestPermissions(REQUEST_WRITE_EXTERNAL_STORAGE_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }

        }
    }


    public void initEvent() {
        mLayoutUpdate.setOnClickListener(this);
        // A forced update starts without waiting for a tap.
        if (updateInfo != null && updateInfo.isForceUpdate()) {
            update();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_update_button:
                update();
                break;
        }
    }

    /**
     * 点击事件（升级）
     */
    public void update() {

        // With Bluetooth off, the method only shows a toast and leaves the screen state untouched.
        if (!BleHelper.isBluetoothOpen()) {
            showToast(activity.getString(R.string.fresh_ble_close));
            return;
        }

        // Resets the screen to 0% and disables the button, so a second tap cannot start another
        // update while the presenter works.
        mUpdateProgressPb.setProgress(0);
        mUpdateProgressTv.setText("0%");
        mUpdateSurplusLl.setVisibility(View.VISIBLE);
        mLayoutUpdate.setEnabled(false);
        mUpdateBtn.setText(R.string.config_update_file);
        mUpdateContentTv.setText(R.string.update_notice);
        mTvTitle.setText("");
        mIvUpdate.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_update_normal));

        // The flag is set before the presenter is called, so progress reported from then on passes
        // the synProgress check.
        isUpdating = true;
        mPersenter.update();
    }

    /**
     * Returns the screen to idle: button enabled, progress cleared and hidden, spinner stopped and
     * flag cleared. Callers may override parts of this afterwards.
     */
    private void setEnableUpdate() {
        mLayoutUpdate.setEnabled(true);
        mUpdateProgressPb.setProgress(0);
        mUpdateProgressTv.setText("");
        mUpdateSurplusLl.setVisibility(View.GONE);
        isUpdating = false;
        mIvPb.clearAnimation();
        mIvPb.setVisibility(View.GONE);
    }

    @Override
    public void updateFailed(final int errorCode, String file) {
        try {
            // The UI changes are posted to the main thread because this callback comes from the
            // presenter rather than from a view event.
            runOnUiThread(() -> {
                isUpdating = false;
                mLayoutUpdate.setVisibility(View.VISIBLE);
                mUpdateSurplusLl.setVisibility(View.GONE);

                // When the download limit is reached, the dialog's button resets the screen but
                // keeps the update button disabled, so no retry can start from here. Any other
                // error re-enables the button with the "update again" text.
                if (errorCode == Constants.DOWNLOADS_REACHED_LIMIT) {//下载次数超上限
                    Dialog dialog = DialogUtil.showUpdateTipsDialog(activity, activity.getString(R.string.downloads_reached_limit));
                    // Without a dialog, the screen keeps the state set above: button area visible,
                    // progress hidden and isUpdating false.
                    if (dialog == null) {
                        return;
                    }
                    View btnUpdate = dialog.findViewById(R.id.btn_update);
                    btnUpdate.setOnClickListener(view -> {
                        dialog.dismiss();
                        setEnableUpdate();
                        mLayoutUpdate.setEnabled(false);
                        mUpdateBtn.setText(R.string.start_update);
                    });
                } else {
                    Dialog dialog = DialogUtil.showUpdateTipsDialog(activity, activity.getString(R.string.update_failed_limit));
                    if (dialog != null) {
                        View btnUpdate = dialog.findViewById(R.id.btn_update);
                        btnUpdate.setOnClickListener(view -> dialog.dismiss());
                    }

                    mLayoutUpdate.setEnabled(true);
                    mUpdateBtn.setText(R.string.update_again);
                    mTvTitle.setText(R.string.upgrade_failed);
                    mIvPb.clearAnimation();
                    mIvPb.setVisibility(View.GONE);


                    mUpdateProgressPb.setProgress(0);
                    mIvUpdate.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_update_failed));
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void updateProgressBar(int onProgressNum) {
        // Called when the presenter reports progress with canUpdate true. Unlike the handler path,
        // it also changes the button text.
        mLayoutUpdate.setEnabled(false);
        mUpdateProgressTv.setText(onProgressNum + "%");
        mUpdateProgressPb.setProgress(onProgressNum);
        mUpdateBtn.setText(R.string.upgrading);

        mIvPb.clearAnimation();
        mIvPb.setVisibility(View.GONE);
        if (mUpdateSurplusLl.getVisibility() != View.VISIBLE) {
            mUpdateSurplusLl.setVisibility(View.VISIBLE);
        }
        // At exactly 100 the spinner is shown again and the button shows the test_result text.
        if (onProgressNum == 100) {
            mIvPb.setVisibility(View.VISIBLE);
            startRotateAnimation(mIvPb);
            mUpdateBtn.setText(R.string.test_result);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so progress sent from synProgress is applied on the UI thread.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The percentage travels in msg.what; for example, 42 shows "42%". The button text is
            // left unchanged and 100 gets no special case.
            int onProgressNum = msg.what;
            mLayoutUpdate.setEnabled(false);
            mUpdateProgressTv.setText(onProgressNum + "%");
            mUpdateProgressPb.setProgress(onProgressNum);

            mIvPb.clearAnimation();
            mIvPb.setVisibility(View.GONE);
            if (mUpdateSurplusLl.getVisibility() != View.VISIBLE) {
                mUpdateSurplusLl.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void synProgress(int onProgressNum) {
        // Progress is dropped unless an update was started or prepared on this screen.
        if (!isUpdating) {
            return;
        }
        DebugLog.d("下载进度===> " + onProgressNum);
        LogUtil.dAndSave("下载进度===》" + onProgressNum, LogPath.DEVICE_UPDATE_PATH);


        // Message.obtain takes a message from Android's pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = onProgressNum;
        updateHandler.sendMessage(msg);
    }

    @Override
    public void updateSuccess() {
        // Hides both the progress and the update button, so no further update can start from this
        // screen. It then announces success on the event bus and asks BLEManager to reconnect.
        mUpdateSurplusLl.setVisibility(View.GONE);
        mLayoutUpdate.setVisibility(View.GONE);
        mTvTitle.setText(R.string.upgrade_success);
        mNewVersionTv.setText(R.string.latest_version);
        isUpdating = false;
        EventBusHelper.post(new OtaEvent(Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_DEVICE_UPDATE_SUCCESS, null));
        BLEManager.autoConnect();
    }

    @Override
    public void prepare() {
        // Marks the screen as updating, so exit stays blocked while the spinner runs.
        isUpdating = true;
        mIvPb.setVisibility(View.VISIBLE);
        startRotateAnimation(mIvPb);
        mLayoutUpdate.setEnabled(false);
    }

    @Override
    public void successAndNeedToPromptUser() {
        // Unlike updateSuccess, this keeps the screen usable: the dialog's button restores the
        // idle state and shows the update button again. The event and the reconnect happen whether
        // or not a dialog appears.
        Dialog dialog = DialogUtil.showUpdateTipsDialog(activity, getString(R.string.update_result_tips));
        if (dialog != null) {
            View btnUpdate = dialog.findViewById(R.id.btn_update);
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    setEnableUpdate();
                    mLayoutUpdate.setVisibility(View.VISIBLE);
                    mUpdateBtn.setText(R.string.start_update);
                }
            });
        }
        EventBusHelper.post(new OtaEvent(Constants.MESSAGE_TYPE.EVENT_BUS_TYPE_DEVICE_UPDATE_SUCCESS, null));
        BLEManager.autoConnect();
    }

    @Override
    public void retry(int retryTimes) {
        // Shows the reconnecting state with a spinner and keeps the button disabled.
        mUpdateBtn.setText(R.string.reconnecting);
        mIvPb.setVisibility(View.VISIBLE);
        startRotateAnimation(mIvPb);
        mLayoutUpdate.setEnabled(false);
    }

    private void startRotateAnimation(View v) {
        v.setVisibility(View.VISIBLE);
        v.clearAnimation();
        // Rotates around the view's centre, 500 ms per turn, repeating without end until
        // clearAnimation is called.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        v.startAnimation(rotateAnimation);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While either updating flag is set, the back key is consumed and only a toast is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && (mPersenter.isUpdating() || isUpdating)) {
            //点击回退键但正在升级中，不允许退出
            showToast(R.string.updating_can_not_exit);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void getUpdateDeviceInfo(DeviceUpdateInfo info) {
        // Null means the fetch failed. The content text is then cleared, and the button stays
        // disabled from initData.
        if (info != null) {
            updateInfo = info;
            setWidgetData();
        } else {

            mUpdateContentTv.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because mPersenter may be null, as setWidgetData also allows.
        if (mPersenter != null) {
            mPersenter.onDestroy();
        }
    }
}
