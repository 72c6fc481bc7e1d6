/*
 * Edits the call reminder: whether it is on, and its delay value, read from ProSpDeviceManager's
 * NoticeOnOff and from share. Turning the toggle on requests the phone permissions and checks the
 * stored is_phone_authority flag. The seek bar maps its progress onto a delay from MIN_DELAY to
 * MAX_DELAY. Saving writes both values back and closes the screen a second later, and going back
 * with unsaved changes asks first. The temp fields hold the values as loaded so getDataChanged can
 * compare.
 */
package com.vallelia.veryfitpro.module.device;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;

public class RemindPhoneActivity extends BaseActivity {

    /**
     * Passed to requestPermissions and matched in requestPermissionsFail.
     */
    private final static int REQUEST_PHONE_PERMISSION = 17;
    @Bind(R.id.toggleLayout)
    ItemToggleLayout toggleLayout;
    @Bind(R.id.phone_delay)
    TextView phoneDelay;
    @Bind(R.id.phone_remind_delay)
    SeekBar phoneRemindDelay;
    @Bind(R.id.rl_progress_min_max)
    RelativeLayout rlProgressMinMax;
    @Bind(R.id.phone_ll)
    LinearLayout phoneLl;
    @Bind(R.id.tv_alert_min)
    TextView mTvAlertMin;
    @Bind(R.id.tv_alert_max)
    TextView mTvAlertMax;
    /**
     * Current on/off state and delay as edited on this screen; saveData writes them.
     */
    private boolean phoneSwitch;
    private int delayTime;
    private Dialog mTipsDialog;
    /**
     * Values as loaded, kept only for getDataChanged.
     */
    private boolean tempSwitch;
    private int tempDelay;
    private NoticeOnOff noticeOnOff;
    /**
     * Top of the delay range; the seek bar's max is MAX_DELAY - MIN_DELAY.
     */
    private static int MAX_DELAY = 30;
    /**
     * Per screen, so a value lowered in initData for the listed devices does not carry over.
     */
    private int MIN_DELAY = 3;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_phone;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(1);
        commonTitleBarHelper.setTitle(R.string.remind_phone).setRightAnimation(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveData();
                    }
                }, true, true);
        commonTitleBarHelper.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDataChanged()) {
                    showTipsDialog();
                } else {
                    finish();
                }
            }
        });
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        // The three listed deivceId values allow a minimum of 2 instead of 3.
        if (basicInfo != null && (basicInfo.deivceId == 6715 || basicInfo.deivceId == 6716 || basicInfo.deivceId == 6717)) {
            MIN_DELAY = 2;
        }
        mTvAlertMin.setText(String.valueOf(MIN_DELAY));
        noticeOnOff = ProSpDeviceManager.getNoticeOff();
        if (noticeOnOff == null) {
            noticeOnOff = new NoticeOnOff();
        }
        phoneSwitch = noticeOnOff.isCallonOff();
        tempSwitch = phoneSwitch;
        toggleLayout.setOpen(phoneSwitch);
        // With MIN_DELAY 3 the bar runs 0..27 for delays 3..30; with 2 it runs 0..28 for delays
        // 2..30.
        phoneRemindDelay.setMax(MAX_DELAY - MIN_DELAY);
        delayTime = share.getPhoneValue();
        tempDelay = delayTime;
        // The delay row is filled and shown only when the reminder is on.
        if (phoneSwitch) {
            phoneLl.setVisibility(View.VISIBLE);
            phoneRemindDelay.setProgress(delayTime - MIN_DELAY);
            phoneDelay.setText(getResources().getString(R.string.phone_alert, delayTime));
        }
        initEvent();
    }

    private void initEvent() {
        // Missing permissions are requested, and API 28 and above also asks for
        // ANSWER_PHONE_CALLS.
        toggleLayout.setOnToggleListener((toggle, on) -> {
            if (on) {
                if (Build.VERSION.SDK_INT >= 28) {
                    if (!checkSelfPermission(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS)) {
                        requestPermissions(REQUEST_PHONE_PERMISSION, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS);
                    }
                } else {
                    if (!checkSelfPermission(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG)) {
                        requestPermissions(REQUEST_PHONE_PERMISSION, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG);
                    }
                }
                // A false is_phone_authority flag (true when unset) shows the authority dialog and
                // turns the reminder off through requestPermissionsFail.
                boolean deviceAuthority = (boolean) SPUtils.get("is_phone_authority", true);
                if (deviceAuthority) {
                    phoneLl.setVisibility(View.VISIBLE);
                    phoneRemindDelay.setProgress(delayTime - MIN_DELAY);
                    phoneDelay.setText(getResources().getString(R.string.phone_alert, delayTime));
                } else {
                    showAuthorityDialog(getString(R.string.dialog_authority_message, getString(R.string.device_authority), getString(R.string.device_phone)));
                    requestPermissionsFail(REQUEST_PHONE_PERMISSION);
                    // Returning skips the assignment below, so phoneSwitch keeps the false set by
                    // requestPermissionsFail instead of the requested true.
                    return;
                }
            } else {
                phoneLl.setVisibility(View.GONE);
            }
            phoneSwitch = on;
        });
        phoneRemindDelay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress back to a delay. For example, progress 7 with MIN_DELAY 3 gives
                // 10.
                delayTime = progress + MIN_DELAY;
                phoneDelay.setText(getResources().getString(R.string.phone_alert, delayTime));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Re-syncs the bar to the current delay when a drag begins.
                seekBar.setProgress(delayTime - MIN_DELAY);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void showTipsDialog() {
        // Built once and reused. Left closes without saving; right saves only while a device is
        // connected.
        if (mTipsDialog == null) {
            mTipsDialog = DialogUtil.showSaveDataTipDialog(mActivity, new DialogUtil.IOnclickListener() {
                @Override
                public void leftButton() {
                    mTipsDialog.dismiss();
                    finish();
                }

                @Override
                public void rightButton() {
                    if (isDeviceConnected()) {
                        commonTitleBarHelper.startRightAnimation();
                        saveData();
                    } else {
                        showToast(R.string.disConnected);
                    }
                }
            });
        }
        mTipsDialog.show();
    }

    /**
     * Stores the delay and on/off state, then shows the success toast and closes 1000 ms later on
     * a Handler for the calling thread's looper.
     */
    private void saveData() {
        share.setPhoneValue(delayTime);
        noticeOnOff.setCallonOff(phoneSwitch);
        ProSpDeviceManager.setNoticeOff(noticeOnOff);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(R.string.set_success);
                finish();
            }
        }, 1000);
        setBaiduStat("G3", "保存1");
    }

    private boolean getDataChanged() {
        // Counts as changed when either the delay or the switch differs from the loaded values.
        return tempDelay != delayTime || tempSwitch != phoneSwitch;
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        // Only logs; the delay row was already shown by the toggle listener.
        DebugLog.d("permissionSuccess");
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        // Also called directly by the toggle listener. It turns the toggle off, hides the delay
        // row and clears phoneSwitch, so a save stores off.
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSION:
                toggleLayout.setOpen(false);
                phoneLl.setVisibility(View.GONE);
                DebugLog.d("permissionFail");
                phoneSwitch = false;
                break;
        }
    }

}
