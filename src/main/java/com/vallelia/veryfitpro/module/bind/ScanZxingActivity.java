/*
 * Scans a QR code and binds the device it names. On each resume, doinit prepares the camera
 * manager; once a preview surface exists and camera permission is granted, initCamera opens the
 * driver and builds a CaptureActivityHandler. That handler decodes frames and calls back into
 * handleDecode. A decoded URL's "m" query parameter becomes a colon-separated MAC address, which
 * is passed to the presenter's connectAndBind. connectComplete and bindComplete then show a result
 * dialog and, after one second, either move on to the next screen or restart scanning. hasSurface,
 * handler and isScaning are shared across the lifecycle callbacks: onPause quits the handler and
 * closes the driver, and doinit opens them again.
 */
package com.vallelia.veryfitpro.module.bind;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.IntentData;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.dialog.OpenBleDialog;
import com.vallelia.veryfitpro.common.zxing.android.CaptureActivityHandler;
import com.vallelia.veryfitpro.common.zxing.android.InactivityTimer;
import com.vallelia.veryfitpro.common.zxing.android.IntentSource;
import com.vallelia.veryfitpro.common.zxing.android.OnScanZxingCallback;
import com.vallelia.veryfitpro.common.zxing.camera.CameraManager;
import com.vallelia.veryfitpro.customview.ViewfinderView;
import com.vallelia.veryfitpro.module.bind.personinfo.PersonInfoActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.util.DialogUtil;
import com.vallelia.veryfitpro.util.Util;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.Map;

/**
 * Opens the camera, scans a QR code and binds the device whose MAC address the code carries.
 */
public class ScanZxingActivity extends BaseActivity<ScanDevicePresenter> implements SurfaceHolder.Callback, OnScanZxingCallback, IDeviceScanView {
    /**
     * Request code for the camera permission request; requestPermissionsSuccess matches it before
     * opening the camera.
     */
    public static final int CAMERA_PERMISS_REQUEST_CDOE = 110;

    private static final String TAG = ScanZxingActivity.class.getSimpleName();
/**
 * Defaults to false; onViewClicked reads it to choose between opening ScanDeviceActivity and
 * returning RESULT_CANCELED.
 */
@IntentData
    boolean isFromDevice = false;
    @Bind(R.id.view_viewfinder)
    ViewfinderView viewfinderView;
    @Bind(R.id.view_preview)
    SurfaceView surfaceView;
    @Bind(R.id.tv_hand_connect)
    TextView tvHandConnect;

    /**
     * Set true by startTimer, which initCamera calls. handleDecode and handleFailDecode drop every
     * result while it is false.
     */
    private boolean isScaning;

    private CameraManager cameraManager;
    /**
     * Built in initCamera only when null, and cleared by onPause and doinit, so each opening of
     * the driver gets its own handler. getHandler hands it to the decode code.
     */
    private CaptureActivityHandler handler;
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    /**
     * bindDialog is built on the first valid decode and shown again on later ones.
     * bandResultDialog is managed by showBandResultDialog.
     */
    private Dialog bindDialog, bandResultDialog;
    /**
     * Carries the delayed step after a bind result; onDestroy clears it.
     */
    Handler mHandler = new Handler();
    private CountDownTimer timer;
    private IntentSource source;
    /**
     * True from a surfaceCreated that passed the permission checks, or a camera grant, until
     * surfaceDestroyed; doinit uses it to open the camera directly on resume.
     */
    private boolean hasSurface;
    private SurfaceHolder surfaceHolder;
    private String content;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_scan_zxing;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while the camera preview runs. The flag is added before
        // super.onCreate.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //保持屏幕常亮
        super.onCreate(savedInstanceState);
        // Bluetooth is checked only at creation, and the dialog does not stop the scan setup that
        // follows on resume.
        if (!BleHelper.isBluetoothOpen()){
            new OpenBleDialog().create(this, null, null).show();
        }

    }

    @Override
    public void initData() {
        setTitle(R.string.bind);
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void scanResult(Object o) {
        LogUtil.d(o);
    }

    @Override
    protected void onResume() {
        super.onResume();
        doinit();
    }

    /**
     * Runs on every resume. The timer and camera manager are built once and reused, but the
     * handler is cleared so initCamera builds a new one for the reopened driver. A handler the
     * permission grant started before this resume is quit and its driver closed first.
     */
    private void doinit() {
        if (inactivityTimer == null) {
            inactivityTimer = new InactivityTimer(this);
        }
        if (cameraManager == null) {
            cameraManager = new CameraManager(getApplication());
        }

        viewfinderView.setCameraManager(cameraManager);

        // initCamera returns early while the driver is open, so the driver must be closed here for
        // the camera to be reopened below.
        if (handler != null) {
            handler.quitSynchronously();
            cameraManager.closeDriver();
        }
        handler = null;

        if (surfaceHolder == null) {
            surfaceHolder = surfaceView.getHolder();
        }
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }
        inactivityTimer.onResume();
        source = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (inactivityTimer != null)
            inactivityTimer.onPause();
        if (cameraManager != null)
            cameraManager.closeDriver();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The callback added by doinit is removed only when no surface was taken; the next doinit
        // installs it again.
        if (!hasSurface) {
            if (null != surfaceHolder) {
                surfaceHolder.removeCallback(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A pending step after the bind result must not open a screen once this one is closed.
        mHandler.removeCallbacksAndMessages(null);
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Without camera permission, return and leave hasSurface false; requestPermissionsSuccess
        // then sets it and opens the camera with the stored holder.
        if (!checkSelfPermission(new String[]{"android.permission.CAMERA"})) {
            requestPermissions(CAMERA_PERMISS_REQUEST_CDOE, new String[]{"android.permission.CAMERA"});
            return;
        }
        // Both stored flags default to true when absent. If either is false, an authority dialog
        // is shown and the method returns with hasSurface still false, so the camera stays closed.
        boolean isphotoAuthority = (boolean) SPUtils.get("is_photo_authority", true);
        boolean isStorageAuthority = (boolean) SPUtils.get("is_storage_authority", true);
        if (!isphotoAuthority) {
            showAuthorityDialog(getString(R.string.dialog_authority_message, getString(
                    R.string.device_authority), getString(R.string.choise_photo)));
            return;
        }
        if (!isStorageAuthority) {
            showAuthorityDialog(getString(R.string.dialog_authority_message, getString(
                    R.string.device_authority), getString(R.string.device_storage)));
            return;
        }

        // Guards against opening the camera twice when surfaceCreated repeats.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the flag false, the next doinit waits for surfaceCreated instead of opening the
        // camera directly.
        hasSurface = false;
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        if(requestCode == CAMERA_PERMISS_REQUEST_CDOE){
            // Uses the holder stored by doinit. This path opens the camera without the stored-flag
            // checks that surfaceCreated makes.
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode, float scaleFactor) {
        LogUtil.d("handleDecode...." + result.getText());
        // Results that arrive before initCamera has set isScaning are ignored.
        if (!isScaning) {
            return;
        }
        inactivityTimer.onActivity();
        // A non-null bitmap marks a decode from the live preview. Otherwise the fail path restarts
        // decoding and shows a toast.
        boolean fromLiveData = barcode != null;
        if (fromLiveData) {
            content = result.getText();
            String mac = "";
            try {
                // The text is URL-decoded before parsing, so encoded characters in the code become
                // plain ones before the "m" parameter is read.
                Uri uri = Uri.parse(URLDecoder.decode(content, "UTF-8"));
                String queryParameter = uri.getQueryParameter("m");
                StringBuilder builder = new StringBuilder();
                if (queryParameter != null) {
                    // group the hex digits in pairs separated by ':'
                    for (int i = 0; i < queryParameter.length(); i += 2) {
                        builder.append(queryParameter.substring(i, i + 2).toUpperCase());
                        // No colon follows the last pair, which starts at length-2. For
                        // "a1b2c3d4e5f6" (length 12), colons follow i=0 through 8 and the result
                        // is A1:B2:C3:D4:E5:F6.
                        if (i < queryParameter.length() - 2) {
                            builder.append(":");
                        }
                    }
                }
                mac = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An invalid address closes the screen instead of rescanning.
            if (!Util.isValidMac(mac)) {
                showToast(R.string.invalid_mac_tips);
                finish();
                return;
            }
            if (bindDialog == null) {
                bindDialog = DialogUtil.showBindingDialog(this);
            }else{
                bindDialog.show();
            }
            // The scanning display stays off while binding runs; reStartScan turns it back on.
            viewfinderView.setScaning(false);
            // The outcome comes back through connectComplete and bindComplete.
            mPersenter.connectAndBind(mac);
        } else {
            handleFailDecode();
            showToast(R.string.scan_qcode_faild_tips);
        }
    }
    public void handleFailDecode(){
        if (!isScaning) {
            return;
        }
        inactivityTimer.onActivity();
        reStartScan();
    }

    private void reStartScan() {
        viewfinderView.setScaning(true);
        // After onPause the handler is null, so only the viewfinder state changes until the camera
        // reopens.
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    @Override
    public void showBindCodeDialog() {

    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An already open driver means a handler exists or is being kept, so nothing more is done.
        if (cameraManager.isOpen()) {
            return;
        }
        // isScaning is set before the driver opens, so it is true even when opening then fails.
        startTimer();
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }


    @OnClick({R.id.tv_hand_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hand_connect:
                // From the device screen, this goes to ScanDeviceActivity and closes itself.
                // Otherwise it returns RESULT_CANCELED to the caller.
                if(isFromDevice){
                    startActivity(ScanDeviceActivity.class);
                    finish();
                }else{
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void displayFrameworkBugMessageAndExit() {
    }

    /**
     * Only sets isScaning; the timer field is not touched.
     */
    protected void startTimer() {
        isScaning = true;
    }

    @Override
    public void onScanPrepare() {
    }

    @Override
    public void onNeedOpenLocation() {
    }

    @Override
    public void onNeedBluetoothPermission() {
    }

    @Override
    public void onNeedOpenBluetooth() {
    }


    @Override
    public void onNeedOpenGPS() {
    }


    @Override
    public void onFindOne(BLEDevice device) {

    }

    @Override
    public void connecting(BLEDevice device) {

    }

    @Override
    public void connectComplete(boolean isSuccess) {
        // A failed connection reuses the bind-failure path, with its dialog and rescan. Success
        // does nothing here.
        if(!isSuccess){
            bindComplete(false);
        }
    }

    @Override
    public void bindComplete(boolean isSuccess) {

        bindDialog.dismiss();
        Log.d("hhf", "Scan   bindComplete   isSuccess" + isSuccess);

        if (isSuccess) {
            showBandResultDialog(R.string.bind_success);
        } else {
            showBandResultDialog(R.string.bind_failed);
        }
        // After 1000 ms, success moves to the next screen, and failure closes the result dialog
        // and resumes decoding. onDestroy removes this step if the screen closes first.
        mHandler.postDelayed(() -> {
            if (isSuccess)
                jumpActivity();
            else {
                closeDialog(bandResultDialog);
                reStartScan();
            }
        }, 1000);

    }

    private void closeDialog(Dialog dialog) {
        // The checks let this run whether the dialog was never built or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void jumpActivity() {
        closeDialog(bandResultDialog);
        // The flag defaults to true when absent. While it holds, the user goes to
        // PersonInfoActivity and this screen finishes; otherwise MainActivity is opened and
        // refreshed.
        if ((boolean) SPUtils.get("first_start_app", true)) {
            startActivityAndSelfFinish(PersonInfoActivity.class);
        } else {
            MainActivity.startActivityAndRefresh(this);
        }
    }

    @Override
    public void bindAutoProgress(int cunrrentProcess) {
    }

    @Override
    public void scanFinished() {

    }

    @Override
    public void productQuery(String productName) {

    }
    /**
     * Without BindAuth, one result dialog is built on the first call and reused, with its text set
     * to each strId. With BindAuth, open dialogs are dismissed and a new success or timeout
     * dialog is built on each call.
     */
    private void showBandResultDialog(int strId) {
        Log.d("hhf", "strId = " + getString(strId));
        // Which branch runs depends on the BindAuth flag of the device's supported functions.
        if (!BleSdkWrapper.getSupportFunctionInfo().BindAuth) {
            if (bandResultDialog == null)
                bandResultDialog = DialogUtil.showBoundResultDialog(mActivity, strId, 0.0F, false);
            else
                ((TextView) bandResultDialog.findViewById(R.id.bound_result_dialog_tv)).setText(strId);
        } else {
            // bindDialog is set to null here, so the next valid decode builds a fresh one.
            if (bindDialog != null && bindDialog.isShowing()) {
                bindDialog.dismiss();
                bindDialog = null;
            }
            if (bandResultDialog != null && bandResultDialog.isShowing()) {
                bandResultDialog.dismiss();
                bandResultDialog = null;
            }
            if (strId == R.string.bind_success) {
                bandResultDialog = DialogUtil.showBindOkDialog(this);
            } else {
                bandResultDialog = DialogUtil.showBindOverTimeDialog(this);
            }
        }
        // Shows the reused dialog again when an earlier closeDialog hid it.
        if (!bandResultDialog.isShowing()) {
            bandResultDialog.show();
        }

    }


}
