/*
 * Runs a firmware upgrade of a BLE device, from finding the firmware file through downloading it,
 * syncing device data and flashing it over DFU, and reports each stage to an
 * IDeviceUpdateListener. update() reuses a cached file when its length matches the stored size;
 * otherwise downLoadFileAndUpdate asks the server for permission, downloads the file and then
 * calls update() again. update() either starts a data sync, whose callback later calls
 * startDfuService, or calls startDfuService at once. startDfuService starts a ten-minute timeout,
 * registers iListener and starts DFU. The step counters recordStep1 to recordStep4 are sent to the
 * server as stages pass. Callers must set filePath before update, and must call closeResource to
 * undo what the constructor registers.
 */
package com.vallelia.veryfitpro.common.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.http.IHttpDownloadCallback;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.NetworkUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.dfu.BleDFUConfig;
import com.vallelia.ble.dfu.BleDFUState;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;
import com.vallelia.veryfitpro.common.bean.ResultBean;
import com.vallelia.veryfitpro.common.bean.UpgradeBean;
import com.vallelia.veryfitpro.common.bean.UpgradeFirmwareBean;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.util.DebugLog;

import java.io.File;

public class FirmwareUpdatePresenter {
    /**
     * Shared-preferences key that startDfuService sets to true when the DFU target address equals
     * the last connected device's address.
     */
    public static final String DFU_MODEL = "DFU_MODEL";

    private Handler outTimeHandler = new Handler();//用来管理固件升级超时的Handler
    /**
     * 10 * 60 * 1000 = 600000 ms; outTimeTask runs this long after each DFU start unless a
     * terminal DFU callback removes it first.
     */
    private static final int UPDATE_TIME_OUT = 10 * 60 * 1000;//固件升级超时时间，10分钟
    /**
     * Set in onPrepare and cleared at the first positive progress, so recordStep3 is sent once per
     * DFU run.
     */
    private boolean isFirstProgress;
    private boolean isSynComplted;
    /**
     * startDfuService returns at once while this is true.
     */
    private boolean isUpdateSuccess;

    private Context mContext;
    private IDeviceUpdateListener deviceUpdateListener;
    private IGetDeviceUpdateInfoListener iGetDeviceUpdateInfoListener;
    private UpgradeFirmwareBean mUpgradeFirmwareBean;
    private String filePath;
    /**
     * True from update() until a terminal DFU callback or a failure path; the sync callbacks and
     * outTimeTask check it to decide whether to go on.
     */
    private boolean isUpdating = false;
    /**
     * Set by onPrepare or by the setter; when true, update() skips the data sync and the download
     * skips the server's download-limit check.
     */
    private boolean isDfuMode = false;
    private DeviceSynchPresenter deviceSynchPresenter = DeviceSynchPresenter.getInstance();
    /**
     * Starts true and is cleared when the first sync ends, whether it fails or succeeds, so later
     * update() calls go straight to DFU.
     */
    private boolean isNeedSyn = true;
    BLEDevice bleDevice;
    /**
     * MAC address of the DFU target; when empty, startDfuService falls back to the bound MAC
     * address.
     */
    private String deviceAdd;
    /**
     * 为0时使用最后连接设备的deviceId
     */
    private int deviceId;


    /**
     * Loaded once in the constructor and sent with every updateOTANumber call;
     * downLoadFileAndUpdate sets its firmwareVersion to -1 in DFU mode.
     */
    BasicInfo basicInfo;
    /**
     * Scratch string shared by all callbacks, reassigned just before each log write.
     */
    String log;

    /**
     * DFU 的监听回调接口.注册后在下面的通知方法中会收到回调.
     */
    BleDFUState.IListener iListener = new BleDFUState.IListener() {
        @Override
        public void onPrepare() {
            setIsDfuMode(true);
            isFirstProgress = true;
            if (null != deviceUpdateListener) {
                deviceUpdateListener.prepare();
            }
            log = "onPrepare....";
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);

        }

        @Override
        public void onDeviceInDFUMode() {
            // Records step 2 on the server; the null callback means the result is ignored.
            HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep2", null);

        }

        @Override
        public void onProgress(int progress) {

            if (null != deviceUpdateListener) {
                deviceUpdateListener.updateProgressBar(progress, true);
            }
            log = "onProgress...." + progress;
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
            // Example: progress values 0, 0, 3, 7 send recordStep3 only at 3, because the flag is
            // cleared then.
            if (isFirstProgress && progress > 0) {
                HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep3", null);
                isFirstProgress = false;
            }

        }

        @Override
        public void onSuccess() {
            // Cancels the timeout, then deletes the file and resets its stored size, so the next
            // upgrade has to download again. Removing iListener is safe because startDfuService
            // adds it again on each start.
            outTimeHandler.removeCallbacks(outTimeTask);
            isUpdating = false;
            if (null != deviceUpdateListener) {
                deviceUpdateListener.updateSuccess();
            }
            log = "onSuccess....";
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
            checkFileAndDelete();
            HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep4", null);
            BLEManager.removeDFUStateListener(iListener);

        }

        @Override
        public void onSuccessAndNeedToPromptUser() {
            outTimeHandler.removeCallbacks(outTimeTask);
            isUpdating = false;
            HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep4", null);
            log = "onSuccessAndNeedToPromptUser....";
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
            checkFileAndDelete();
            if (null != deviceUpdateListener) {
                deviceUpdateListener.successAndNeedToPromptUser();
            }
            BLEManager.removeDFUStateListener(iListener);
        }

        @Override
        public void onFailed(BleDFUState.FailReason failType) {
            outTimeHandler.removeCallbacks(outTimeTask);
            isUpdating = false;
            log = "onFailed...." + failType.toString();
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
            if (null != deviceUpdateListener) {
                deviceUpdateListener.updateFailed(-1, mContext.getString(R.string.upgrade_failed));
            }

            // With Bluetooth off the downloaded file is kept, so a later update() that finds it
            // complete can skip the download.
            if (BleHelper.isBluetoothOpen()) {
                checkFileAndDelete();
            }
            BLEManager.removeDFUStateListener(iListener);
        }

        @Override
        public void onCanceled() {
            outTimeHandler.removeCallbacks(outTimeTask);
            isUpdating = false;

            log = "onCanceled....";
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
            BLEManager.removeDFUStateListener(iListener);

        }

        @Override
        public void onRetry(int retryCount) {
            log = "onRetry...." + retryCount;
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
            if (null != deviceUpdateListener) {
                deviceUpdateListener.retry(retryCount);
            }

        }
    };
    private BroadcastReceiver mBluetoothStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver only logs; a Bluetooth state change does not change the upgrade state.
            String action = intent.getAction();
            logDebug(action);
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_OFF);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        logDebug("蓝牙已断开");
                        break;
                }
            }
        }
    };
    DeviceSynchPresenter.ISynchDeviceCallback iSynchDeviceCallback = new DeviceSynchPresenter.ISynchDeviceCallback() {
        @Override
        public void synchStart() {
            log = "synchStart....";
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);

        }

        @Override
        public void synchProgress(int progress) {
        }

        @Override
        public void synchFaild() {
            isNeedSyn = false;
            log = "synchFaild....";
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
            if (isUpdating) {
                startDfuService();
            }
        }

        @Override
        public void synchSuccess() {
            log = "synchSuccess....";
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
            isNeedSyn = false;
            if (isUpdating) {
                startDfuService();
            }
        }
    };

    /**
     * Runs UPDATE_TIME_OUT after a DFU start; it does nothing once isUpdating is false, otherwise
     * it cancels DFU, reports a timeout and deletes the file.
     */
    Runnable outTimeTask = new Runnable() {

        public void run() {
            if (!isUpdating) {
                return;
            }
            BLEManager.cancelDFU();
            if (deviceUpdateListener != null) {
                deviceUpdateListener.updateFailed(-1, mContext.getString(R.string.update_outTime));
            } else {
                LogUtil.dAndSave("升级超时，deviceUpdateListener == null,无法回调", Constants.DEVICE_UPDATE_PATH);
            }
            checkFileAndDelete();
        }
    };
    /**
     * Maps the server's UpgradeBean into a DeviceUpdateInfo; a null body means no firmware matched
     * and is reported as a failure, the same as a network error.
     */
    IHttpCallback<UpgradeBean> getUpgradeCallback = new IHttpCallback<UpgradeBean>() {

        public void onSuccess(UpgradeBean updateInfo) {
            if (updateInfo != null) {
                log = "getLatestByFirmwareId  onSuccess updateInfo:" + updateInfo.toString();
                LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
                DeviceUpdateInfo deviceUpdateInfo = new DeviceUpdateInfo();
                deviceUpdateInfo.version = updateInfo.version;
                deviceUpdateInfo.url = updateInfo.url;
                deviceUpdateInfo.info_ch = updateInfo.descriptionChinese;
                deviceUpdateInfo.info_en = updateInfo.descriptionEnglish;
                if (iGetDeviceUpdateInfoListener != null) {
                    iGetDeviceUpdateInfoListener.getUpdateDeviceInfo(deviceUpdateInfo);
                }
            } else {
                log = "getLatestByFirmwareId  onSuccess updateInfo: 未匹配到固件信息";
                LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
                if (iGetDeviceUpdateInfoListener != null) {
                    iGetDeviceUpdateInfoListener.getUpdateDeviceFaild();
                }
            }

        }

        @Override
        public void onFaild(HttpException exception) {
            log = "getLatestByFirmwareId  onFaild :" + exception.getMessage();
            LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
            if (iGetDeviceUpdateInfoListener != null) {
                iGetDeviceUpdateInfoListener.getUpdateDeviceFaild();
            }
        }
    };

    /**
     * Uses the application context, so the presenter does not hold an Activity. The receiver and
     * sync callback registered here stay active until closeResource.
     */
    public FirmwareUpdatePresenter() {
        mContext = IdoApp.getAppContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        mContext.registerReceiver(mBluetoothStatusReceiver, filter);
        deviceSynchPresenter.addSynchDeviceCallback(iSynchDeviceCallback);
        basicInfo = LocalDataManager.getBasicInfo();
        // Empty objects replace missing stored data so that updateOTANumber never receives null
        // from these two fields.
        basicInfo = basicInfo == null ? new BasicInfo() : basicInfo;
        bleDevice = LocalDataManager.getLastConnectedDeviceInfo();
        bleDevice = bleDevice == null ? new BLEDevice() : bleDevice;


    }

    public void setDeviceUpdateListener(IDeviceUpdateListener listener) {
        this.deviceUpdateListener = listener;
    }

    /**
     * deleteFile takes a name inside the app's private files directory, the same place getFilePath
     * resolves filePath; writing "0" as the size makes any later file fail the length check.
     */
    private void checkFileAndDelete() {
        IdoApp.getAppContext().deleteFile(filePath);
        SPUtils.put("ota_file_size", "0");
    }

    /**
     * Undoes both registrations made in the constructor; it does not cancel DFU, which onDestroy
     * does.
     */
    public void closeResource() {
        mContext.unregisterReceiver(mBluetoothStatusReceiver);
        deviceSynchPresenter.removeiSynchDeviceCallback(iSynchDeviceCallback);
    }

    /**
     * A complete cached file goes straight to DFU; otherwise the file is downloaded first, and the
     * download's success calls update() again.
     */
    public void update(DeviceUpdateInfo updateInfo) {
        if (getFileIsFull()) {
            LogUtil.dAndSave("更新前检查缓存文件结果：文件完整；进入升级方法update()", LogPath.DEVICE_UPDATE_PATH);
            update();
        } else {
            LogUtil.dAndSave("更新前检查缓存文件结果：文件不完整或者不存在；进入升级方法downLoadFileAndUpdate()", LogPath.DEVICE_UPDATE_PATH);
            downLoadFileAndUpdate(updateInfo);
        }
    }

    private void update() {
        // Set before the sync starts, so that synchSuccess or synchFaild knows to call
        // startDfuService.
        isUpdating = true;

        log = "update()-->isDfuMode:" + isDfuMode + ",isNeedSyn:" + isNeedSyn;
        LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
        if (isDfuMode) {
            //设备已经进入了dfu模式，直接走dfu升级流程
            startDfuService();
        } else {
            //需要同步时先同步，同步结束后再进行dfu
            if (isNeedSyn) {
                isSynComplted = false;
                deviceSynchPresenter.startSynch();
                // The DFU start is left to the sync callbacks.
                return;
            }
            startDfuService();
        }
    }

    private void logDebug(String log) {
        DebugLog.d(log);
    }


    public void setIGetDeviceUpdateInfoListener(IGetDeviceUpdateInfoListener iGetDeviceUpdateInfoListener) {
        this.iGetDeviceUpdateInfoListener = iGetDeviceUpdateInfoListener;
    }

    /**
     * Checks in order: upgrade already done, Bluetooth on, a target address, a file path, and a
     * complete file. Each failure after the first reports and returns without touching the
     * timeout.
     */
    private void startDfuService() {
        LogUtil.dAndSave("startDfuService()-->调用开始SDK升级", Constants.DEVICE_UPDATE_PATH);


        if (isUpdateSuccess() && mContext != null) {//已经升级成功，不再处理
            LogUtil.dAndSave("startDfuService()-->已经升级成功，返回", Constants.DEVICE_UPDATE_PATH);
            return;
        }

        if (!BleHelper.isBluetoothOpen()) {//蓝牙没有打开，升级失败
            isUpdating = false;
            if (null != deviceUpdateListener) {
                deviceUpdateListener.updateFailed(-1, mContext.getString(R.string.fresh_ble_close));
            }
            return;
        }
        String macAddress = deviceAdd;
        // deviceAdd takes precedence; when neither it nor the bound address is set, the upgrade
        // fails.
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = LocalDataManager.getBindMacAddress();
            if (TextUtils.isEmpty(macAddress)) {
                LogUtil.dAndSave("startDfuService()-->设备都没有，不升级", Constants.DEVICE_UPDATE_PATH);
                updateFail();
                return;
            }
        }

        if (TextUtils.isEmpty(getFilePath())) {
            LogUtil.dAndSave("startDfuService()-->升级文件没有，不升级", Constants.DEVICE_UPDATE_PATH);
            updateFail();
            return;
        }
        if (!getFileIsFull()) {
            LogUtil.dAndSave("startDfuService()-->升级文件下载不完整，不升级", Constants.DEVICE_UPDATE_PATH);
            updateFail();
            return;
        }
        BLEDevice deviceConfigBean = LocalDataManager.getLastConnectedDeviceInfo();
        String address = null;
        if (deviceConfigBean != null) {
            address = deviceConfigBean.mDeviceAddress;
        }
        if (!TextUtils.isEmpty(address) && address.equals(macAddress)) {
            SPUtils.put(DFU_MODEL, true);
        }

        BleDFUConfig bleDFUConfig = new BleDFUConfig();
        bleDFUConfig.setMacAddress(macAddress);
        bleDFUConfig.setFilePath(getFilePath());

        // A deviceId of 0 means the last connected device's id. When that device info is null the
        // call throws, the exception is only logged and DFU starts without a device id.
        try {
            if (deviceId == 0) {
                bleDFUConfig.setDeviceId(String.valueOf(LocalDataManager.getLastConnectedDeviceInfo().mDeviceId));
            } else {
                bleDFUConfig.setDeviceId(String.valueOf(deviceId));
            }
        } catch (Exception e) {
            LogUtil.dAndSave(e.toString(), Constants.DEVICE_UPDATE_PATH);
        }

        // The timer is removed before it is posted, so repeated starts leave one pending timeout
        // instead of several.
        outTimeHandler.removeCallbacks(outTimeTask);
        outTimeHandler.postDelayed(outTimeTask, UPDATE_TIME_OUT);
        LogUtil.dAndSave("startDfuService()-->真正开始升级：", Constants.DEVICE_UPDATE_PATH);

        // iListener is registered before startDFU, so the state callbacks for this run reach it.
        BLEManager.addDFUStateListener(iListener);
        BLEManager.startDFU(bleDFUConfig);

    }

    /**
     * Notifies both listeners and clears isUpdating; the pending timeout, if any, is left in
     * place.
     */
    private void updateFail() {
        if (iGetDeviceUpdateInfoListener != null) {
            iGetDeviceUpdateInfoListener.getUpdateDeviceFaild();
        }
        if (null != deviceUpdateListener) {
            LogUtil.dAndSave("updateFail()-->已经升级成功，返回", Constants.DEVICE_UPDATE_PATH);
            deviceUpdateListener.updateFailed(-1, mContext.getString(R.string.upgrade_failed));
        }
        isUpdating = false;
    }


    /**
     * filePath is resolved under the app's files directory; a null filePath makes the File
     * constructor throw NullPointerException.
     */
    public String getFilePath() {
        File file = new File(IdoApp.getAppContext().getFilesDir(), filePath);
        return file.getPath();
    }

    /**
     * Complete means the file exists, has a nonzero length and its length as text equals the
     * stored size. Example: a 204800-byte file with stored "204800" returns true; with stored "0"
     * it is deleted, the size is reset and false is returned.
     */
    public boolean getFileIsFull() {
        File file = new File(IdoApp.getAppContext().getFilesDir(), filePath);
        if (file.exists() && file.isFile()) {
            Object sizeStr = SPUtils.get(SPUtils.OTA_FILE_SIZE, "0");
            if (("" + file.length()).equals(sizeStr.toString()) && file.length() != 0) {
                return true;
            } else {
                file.delete();
                SPUtils.put("ota_file_size", "0");
                return false;
            }
        } else {
            return false;
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Handler getHandler() {
        return outTimeHandler;
    }

    /**
     * Replaces the timeout Handler; a task already posted on the old Handler is not removed by
     * later removeCallbacks calls.
     */
    public void setHandler(Handler mHandler) {
        this.outTimeHandler = mHandler;
    }

    public boolean isUpdateSuccess() {
        return isUpdateSuccess;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setIsDfuMode(boolean isDfuMode) {
        this.isDfuMode = isDfuMode;
    }

    public String getDeviceAdd() {
        return deviceAdd;
    }


    public void setDeviceAdd(String deviceAdd) {
        this.deviceAdd = deviceAdd;
    }

    /**
     * Without a network connection the upgrade fails before any server call. In DFU mode step 1 is
     * recorded without the download limit and the download starts without waiting for a reply.
     */
    private void downLoadFileAndUpdate(DeviceUpdateInfo model) {
        if (!NetworkUtil.checkNetworkConnect(IdoApp.getAppContext())) {
            LogUtil.dAndSave("网络未连接，提示并停止更新", LogPath.DEVICE_UPDATE_PATH);
            updateFailedCallback(-1, mContext.getString(R.string.httpConnError));
            return;
        }
        LogUtil.dAndSave("isDfuMode =" + isDfuMode, LogPath.DEVICE_UPDATE_PATH);
        if (isDfuMode) {//设备已经进入了dfu模式，不限制下载人数
            basicInfo.firmwareVersion = -1;
            HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep1WithoutLimit", null);
            downFile(model);

        } else {
            HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep1", new IHttpCallback<ResultBean>() {

                @Override
                public void onSuccess(ResultBean bean) {
                    // Customized builds read resultCode and others read code. SUCCESS starts the
                    // download, DOWNLOADS_REACHED_LIMIT is passed through as its own error code,
                    // and any other value is reported as a connection error.
                    int resultCode = GlobalParas.isCustomization ? bean.resultCode : bean.code;
                    LogUtil.dAndSave("startDfuService()-->检查下载人数是否上限的返回值=" + resultCode, Constants.DEVICE_UPDATE_PATH);
                    if (resultCode == Constants.SERVER_CODE.SUCCESS) {
                        downFile(model);
                    } else if (resultCode == Constants.DOWNLOADS_REACHED_LIMIT) {
                        updateFailedCallback(Constants.DOWNLOADS_REACHED_LIMIT, mContext.getString(R.string.downloads_reached_limit));
                    } else {
                        updateFailedCallback(-1, mContext.getString(R.string.httpConnError));
                        SPUtils.put("downloadFailed", false);
                    }

                }

                @Override
                public void onFaild(HttpException exception) {
                    LogUtil.dAndSave("startDfuService()-->检查下载人数是否上限服务失败=", Constants.DEVICE_UPDATE_PATH);
                    SPUtils.put("downloadFailed", false);
                    updateFailedCallback(-1, mContext.getString(R.string.httpConnError));

                }
            });
        }

    }

    /**
     * Cancels the timeout and notifies the update listener; unlike updateFail, it leaves
     * isUpdating and the info listener untouched.
     */
    private void updateFailedCallback(int error, String errorMessage) {


        outTimeHandler.removeCallbacks(outTimeTask);

        if (deviceUpdateListener != null) {
            LogUtil.dAndSave("updateFailedCallback()-->更新失败回调", Constants.DEVICE_UPDATE_PATH);
            deviceUpdateListener.updateFailed(error, errorMessage);
        }
    }

    private void downFile(DeviceUpdateInfo model) {
        log = "downFile()方法：getAbsolutePath=" + filePath;
        LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);

        File mFile = new File(IdoApp.getAppContext().getFilesDir(), filePath);
        // Only the file name is passed, not its directory. On success update() runs again, and it
        // may start a sync before DFU.
        HttpClient.getInstance().down3(model.url, mFile.getName(), new IHttpDownloadCallback<String>() {

            @Override
            public void onSuccess(String savedPath) {
                update();

            }

            @Override
            public void onProgress(int progress) {
                if (deviceUpdateListener != null) {
                    // false marks download progress; iListener passes true for DFU progress
                    // through the same callback.
                    deviceUpdateListener.updateProgressBar(progress, false);
                }
            }

            @Override
            public void onFaild(HttpException exception) {
                exception.printStackTrace();
                log = "downFile()--->文件下载失败,e=" + exception.getMessage();
                LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
                updateFailedCallback(-1, mContext.getString(R.string.httpConnError));

            }
        });
    }

    /**
     * deviceId is sent as stored, including 0; the answer arrives in getUpgradeCallback.
     */
    public void getDeviceUpdateInfoByDeviceId() {
        HttpClient.getInstance().getLatestByFirmwareId(deviceId, getUpgradeCallback);
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }


    /**
     * 移除DFU监听并取消升级
     */
    public void onDestroy() {
        BLEManager.removeDFUStateListener(iListener);
        BLEManager.cancelDFU();
    }

    /**
     * Receives firmware lookup results, and also receives getUpdateDeviceFaild from updateFail
     * when DFU cannot start.
     */
    public interface IGetDeviceUpdateInfoListener {
        void getUpdateDeviceInfo(DeviceUpdateInfo deviceUpdateInfo);

        void getUpdateDeviceFaild();
    }

    /**
     * updateProgressBar's isUpdate is true for DFU progress and false for download progress.
     */
    public interface IDeviceUpdateListener {
        void updateSuccess();

        void successAndNeedToPromptUser();

        void updateFailed(int errorCode, String errMsg);

        void prepare();

        void updateProgressBar(int progress, boolean isUpdate);


        void retry(int retryCount);

    }


}
