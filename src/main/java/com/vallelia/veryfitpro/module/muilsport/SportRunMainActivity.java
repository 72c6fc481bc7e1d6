/*
 * Drives one run through the shared DeviceSportRunPresenter. A start tap first clears the location
 * permissions, then starts LocationService and the presenter's run. The presenter answers through
 * the three callback interfaces, which move the buttons between idle and running and refresh the
 * live values. The presenter outlives this screen, so initData re-attaches the callbacks and reads
 * whether a run is still going. onDestroy either detaches from a live run or closes the presenter
 * and stops the service.
 */
package com.vallelia.veryfitpro.module.muilsport;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.id.app.comm.lib.utils.SharePreferenceUtils;
import com.id.app.comm.lib.utils.StringUtil;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSportRunPresenter;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.location.LocationService;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.util.DialogUtil;

/**
 * The GPS run: starts LocationService and runs DeviceSportRunPresenter with the band when it is
 * connected (else on the phone alone), showing time, distance, calories and heart rate live.
 */
public class SportRunMainActivity extends BaseActivity<BasePresenter> implements DeviceSportRunPresenter.ISportRunCallBack,
        DeviceSportRunPresenter.ISportStartCallBack, DeviceSportRunPresenter.ISportConnectCallBack {

    /**
     * Request codes that tell the two permission requests apart in requestPermissionsSuccess and
     * requestPermissionsFail.
     */
    private static final int REQUEST_LOCATION = 41;
    private static final int REQUEST_BACKGROUND_LOCATION = 42;

    private DeviceSportRunPresenter runPresenter;
    private TextView tvType, tvDuration, tvDistance, tvCalories, tvHeartRate;
    private Button btnStart, btnPause, btnStop, btnSetting;
    private Dialog endDialog;
    /**
     * Sport type passed to startRun. It is read from RUN_CHANGE_TYPE in initData and changed only
     * in this field by the settings dialog.
     */
    private int type;
    /**
     * Mirrors the button state set by setRunning. onDestroy uses it to choose between keeping the
     * run alive and closing the presenter.
     */
    private boolean running;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sport_run_main;
    }

    @Override
    public void initViews() {
        super.initViews();
        commonTitleBarHelper.setTitle(R.string.sport_run_title);
        tvType = findViewById(R.id.tv_run_type);
        tvDuration = findViewById(R.id.tv_run_duration);
        tvDistance = findViewById(R.id.tv_run_distance);
        tvCalories = findViewById(R.id.tv_run_calories);
        tvHeartRate = findViewById(R.id.tv_run_heart_rate);
        btnStart = findViewById(R.id.btn_run_start);
        btnPause = findViewById(R.id.btn_run_pause);
        btnStop = findViewById(R.id.btn_run_stop);
        btnSetting = findViewById(R.id.btn_run_setting);
        btnStart.setOnClickListener(v -> onStartClick());
        // One button both pauses and resumes. Its label is switched only by the sportPause and
        // sportResume callbacks, once the presenter reports success.
        btnPause.setOnClickListener(v -> runPresenter.continueOnPauseRun());
        // The ending dialog is shown before stopRun and is dismissed in sportStop whatever the
        // result.
        btnStop.setOnClickListener(v -> {
            endDialog = DialogUtil.endRunTipDialog(this, R.string.sport_run_ending);
            endDialog.show();
            runPresenter.stopRun(true);
        });
        // The music-tip flag is read fresh from preferences each time the dialog opens.
        btnSetting.setOnClickListener(v -> DialogUtil.showRunSettingDialog(this, type, prefs().getBoolean(Constants.SAVE_OPEN_TIPS_MUSIC, false),
                new ShowRunSettingListener() {
                    @Override
                    public void selectType(int sportType) {
                        type = sportType;
                        showType();
                    }

                    @Override
                    public void selectText(TextView textView) {
                    }
                }));
    }

    @Override
    public void initData() {
        super.initData();
        type = prefs().getInt(Constants.RUN_CHANGE_TYPE, Constants.SPORT_TYPE_RUN);
        showType();
        // getDefault returns the presenter shared across screens, so a run started earlier is
        // still visible here. The callbacks set here are cleared in onDestroy.
        runPresenter = DeviceSportRunPresenter.getDefault();
        runPresenter.setSportRunCallBack(this);
        runPresenter.setConnectCallBack(this);
        // A run still going when the screen was left is shown again.
        setRunning(!runPresenter.isCompleteRun());
        // Shows all zeros until the first sportRunning update arrives.
        showValues(null, 0);
    }

    /**
     * Reads the preferences file named SharePreferenceUtils.FILE_NAME, which holds RUN_CHANGE_TYPE
     * and the music-tip flag.
     */
    private SharedPreferences prefs() {
        return getSharedPreferences(SharePreferenceUtils.FILE_NAME, Context.MODE_PRIVATE);
    }

    private void showType() {
        tvType.setText(SportDataHelper.getNameBySportType(type, getResources()));
    }

    /**
     * Fine location is checked first. After it is granted, requestPermissionsSuccess calls this
     * method again, so the background check runs next. On API 29 and above, background location is
     * asked for through a tip dialog. Rejecting the tip or denying the permission still starts the
     * run; only a fine-location denial stops it.
     */
    private void onStartClick() {
        if (!checkSelfPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            requestPermissions(REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        } else if (Build.VERSION.SDK_INT >= 29 && !checkSelfPermission(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION})) {
            // The run goes on with the screen off only with background location.
            DialogUtil.showGetBackgroundLocationTipDialog(this, new RequestBackgroundPermissionTipListener() {
                @Override
                public void allow() {
                    requestPermissions(REQUEST_BACKGROUND_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }

                @Override
                public void reject() {
                    startRun();
                }
            });
        } else {
            startRun();
        }
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        // Re-enters the start path so the background-location step is not skipped.
        if (requestCode == REQUEST_LOCATION) {
            onStartClick();
        } else if (requestCode == REQUEST_BACKGROUND_LOCATION) {
            startRun();
        }
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        super.requestPermissionsFail(requestCode);
        if (requestCode == REQUEST_LOCATION) {
            showToast(R.string.sport_no_location_permission);
        } else if (requestCode == REQUEST_BACKGROUND_LOCATION) {
            // The run starts even without background location.
            startRun();
        }
    }

    private void startRun() {
        // The location service is started before the presenter is told to use location and to
        // start.
        startService(new Intent(this, LocationService.class));
        runPresenter.setLocation(true);
        runPresenter.setSetConTimeOut(true);
        // Without a connected band the phone records the run alone.
        runPresenter.startRun(type, 0, 0, !BleSdkWrapper.isConnected(), this);
    }

    /**
     * Start and settings show only when idle, and pause and stop only while running. The pause
     * label is reset each time.
     */
    private void setRunning(boolean running) {
        this.running = running;
        btnStart.setVisibility(running ? View.GONE : View.VISIBLE);
        btnSetting.setVisibility(running ? View.GONE : View.VISIBLE);
        btnPause.setVisibility(running ? View.VISIBLE : View.GONE);
        btnStop.setVisibility(running ? View.VISIBLE : View.GONE);
        btnPause.setText(R.string.sport_pause);
    }

    /**
     * Duration is split from seconds, so 3725 s reads 01:02:05. Distance is divided by 1000 and
     * shown with two decimals, so 1500 reads 1.50. A null activity shows zeros.
     */
    private void showValues(ProHealthActivity activity, int heartRate) {
        int seconds = activity == null ? 0 : activity.getDurations();
        tvDuration.setText(getString(R.string.sport_duration, StringUtil.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)));
        tvDistance.setText(getString(R.string.sport_distance, StringUtil.format("%.2f", activity == null ? 0f : activity.getDistance() / 1000f)));
        tvCalories.setText(getString(R.string.sport_calories, activity == null ? 0 : activity.getCalories()));
        tvHeartRate.setText(getString(R.string.sport_heart_rate, heartRate));
    }

    @Override
    public void sportStartSuccess() {
        // The buttons switch to running only here, after the presenter confirms the start.
        setRunning(true);
    }

    @Override
    public void sportStartFaild() {
        showToast(R.string.sport_start_failed);
    }

    @Override
    public void sportStartFaildByLowPower() {
        showToast(R.string.sport_start_low_power);
    }

    @Override
    public void sportChagerPower() {
        showToast(R.string.sport_start_charging);
    }

    @Override
    public void sportRunning(ProHealthActivity trainDomain, int heart, LatLngBean latLngBean, int gpsStatuet) {
        showValues(trainDomain, heart);
    }

    @Override
    public void sportPause(boolean isSuccess) {
        if (isSuccess) {
            btnPause.setText(R.string.sport_resume);
        }
    }

    @Override
    public void sportResume(boolean isSuccess) {
        if (isSuccess) {
            btnPause.setText(R.string.sport_pause);
        }
    }

    @Override
    public void sportStop(boolean isSuccess) {
        // The dialog is closed first so it never stays up after an answer.
        if (endDialog != null) {
            endDialog.dismiss();
        }
        // On failure the run is still going, so the buttons and the location service are left as
        // they are.
        if (!isSuccess) {
            showToast(R.string.sport_stop_failed);
            return;
        }
        setRunning(false);
        stopService(new Intent(this, LocationService.class));
    }

    @Override
    public void connecetTimeOut() {
        showToast(R.string.sport_ble_timeout);
    }

    @Override
    public void bleConnect() {
    }

    @Override
    public void bleDisconnect() {
        showToast(R.string.sport_ble_disconnect);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (running) {
            // The run goes on without the screen; opening it again shows it.
            runPresenter.setSportRunCallBack(null);
            runPresenter.setConnectCallBack(null);
            // Also drops the start callback given in startRun, so no callback reaches the
            // destroyed screen.
            runPresenter.removeSportStartCallback();
        } else {
            // With no run going, the shared presenter is closed and the location service is
            // stopped.
            runPresenter.close();
            stopService(new Intent(this, LocationService.class));
        }
    }
}
