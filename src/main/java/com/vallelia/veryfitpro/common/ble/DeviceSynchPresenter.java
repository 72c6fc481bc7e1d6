/*
 * Coordinates data synchronisation with the band and periodic live-data polling through one shared
 * instance. startSynch checks binding and Bluetooth, and starts a connection first when the band
 * is not connected, arming a connect timeout on handler. connectCallBack then waits a few seconds
 * and calls realSyn. realSyn marks the state as syncing, starts either a config sync or a health
 * sync, and arms a watchdog. SDK progress, success and failure arrive in
 * syncProgressListenerWrapper and are passed to the registered ISynchDeviceCallback listeners by
 * handSynSuccess and handSynFaild. Separately, liveTask re-posts itself on mHandler every two
 * seconds and requests live data for the IGetLiveCallback listeners, skipping requests while a
 * sync is running.
 */
package com.vallelia.veryfitpro.common.ble;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ThreadUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.protocol.model.ActivityDataCount;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BatteryInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfoV3;
import com.vallelia.ble.protocol.model.DeviceSummarySoftVersionInfo;
import com.vallelia.ble.protocol.model.FlashBinInfo;
import com.vallelia.ble.protocol.model.HIDInfo;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.NoticeSwitchInfo;
import com.vallelia.ble.protocol.model.SNInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.FunctionHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceSynchPresenter {
    /**
     * Polling period of liveTask in milliseconds; each run re-posts itself with this delay.
     */
    private static final int ON_LIVE_PERIOD_TIME = 2000;//获取实时数据频率  毫秒
    private static final int TIME_LIVE_DELAY = 2000;
    /**
     * Used three ways: as the wait for a connection started by startSynch, as the realSyn
     * watchdog, and as the timeout handed to the SDK for a health sync, so changing it changes all
     * three.
     */
    private static int SYNCH_TIME_OUT = 120 * 1000;
    private static int CONNT_TIME_OUT = 20 * 1000;

    public final static int SYNCH_STATE_SUCCESS = 1;
    public final static int SYNCH_STATE_FAILD = 2;
    public final static int SYNCH_STATE_SYNING = 0;
    public final static int SYNCH_STATE_NONE = -1;
    public final static int SYNCH_STATE_CONNECTING = 3;

    /**
     * Holds one of the SYNCH_STATE_ values; SYNCH_STATE_SYNING, set by initSyn, makes startSynch
     * return early and makes liveTask skip its request.
     */
    private int state = SYNCH_STATE_NONE;

    static final int CONN_NONE = -1;
    static final int CONN_ING = 1;
    static final int CONN_FAILD = 2;
    static final int CONN_SUCCESS = 3;
    static final int CONN_TIME_OUT = 4;
    /**
     * Connection phase started by startSynch; while it is CONN_ING, later startSynch calls return
     * early until connTimeOut or onConnectSuccess moves it on.
     */
    private int connState = CONN_NONE;

    /**
     * When true, a connection finishing in onConnectSuccess goes on to realSyn; when false that
     * connection is reported as a failure. startSynch sets it before autoConnect, and success,
     * failure and closeResouce clear it.
     */
    private boolean isConnectedSynch = false;
    /**
     * Last percentage reported by the SDK; initSyn and closeResouce reset it to 0.
     */
    private int syncProgress = 0;
    private static DeviceSynchPresenter deviceSynchPresenter = new DeviceSynchPresenter();
    /**
     * Both listener lists are iterated directly while notifying, so a listener should not add or
     * remove itself from inside a callback.
     */
    private List<ISynchDeviceCallback> iSynchDeviceCallbackList = new ArrayList<>();
    private List<IGetLiveCallback> iGetLiveCallbacks = new ArrayList<>();
    /**
     * Carries only the sync timeouts, connTimeOut and timeOutTask; handSynFaild and handSynSuccess
     * clear it wholesale, which is why live polling runs on the separate mHandler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private DeviceSynchPresenter() {
    }

    public void setIsConnectedSynch(boolean isConnectedSynch) {
        LogUtil.dAndSave("setIsConnectedSynch()设置isConnectedSynch = " + isConnectedSynch, LogPath.SYCN_PATH);
        this.isConnectedSynch = isConnectedSynch;
    }

    public static DeviceSynchPresenter getInstance() {
        return deviceSynchPresenter;
    }

    public boolean isSynchDataIng() {
        return state == SYNCH_STATE_SYNING;
    }

    /**
     * Calls stopGetLive first so a repeated start cannot leave two copies of liveTask posted; the
     * first run happens on the next turn of the main looper.
     */
    public void startGeLive() {
        stopGetLive();
        isSend = true;
        mHandler.post(liveTask);
    }

    /**
     * Clears the gate, drops the live-data callback registration that liveTask made, and removes
     * the pending run.
     */
    public void stopGetLive() {
        isSend = false;
        BleSdkWrapper.unregisterGetDeviceInfoCallBack(getDeviceInfoCallBackWrapper);
        mHandler.removeCallbacks(liveTask);
    }

    /**
     * Gate checked by liveTask; while it is false the task keeps rescheduling but sends nothing.
     */
    private boolean isSend;
    private int activityValue = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * If the band is unbound the task returns before re-posting, so polling stops until
     * startGeLive is called again. Otherwise it re-posts itself, then skips the request when
     * isSend is false, the link is down or a sync is running. Example: during a 30 s sync about 15
     * ticks fire, and each one returns at the state check.
     */
    private Runnable liveTask = new Runnable() {
        @Override
        public void run() {
            if(!BleSdkWrapper.isBind()){
                LogUtil.d("is not  bind ");
                return;
            }
            mHandler.postDelayed(this, ON_LIVE_PERIOD_TIME);

            if (!isSend) {
                LogUtil.d("isSend is false ");
                return;
            }
            if (!BleSdkWrapper.isConnected()) {
                return;
            }

            if (state == SYNCH_STATE_SYNING) {
                LogUtil.d("is   SYNCH_STATE_SYNING  ");
                return;
            }
            LogUtil.d("......发送实时命令  ");
            // Registers the shared wrapper before sending the request so the reply reaches
            // onGetLiveData below.
            BleSdkWrapper.registerGetDeviceInfoCallBack(getDeviceInfoCallBackWrapper);
            BleSdkWrapper.getLiveData();
        }
    };

    /**
     * super.onGetLiveData reports success without unregistering, so this instance keeps receiving
     * replies; each LiveData is handed to every IGetLiveCallback in list order.
     */
    private GetDeviceInfoCallBackWrapper getDeviceInfoCallBackWrapper = new GetDeviceInfoCallBackWrapper() {
        @Override
        public void onGetLiveData(LiveData liveData) {
            super.onGetLiveData(liveData);

            for (IGetLiveCallback iGetLiveCallback : iGetLiveCallbacks) {
                iGetLiveCallback.getLive(liveData);
            }
        }

    };

    /**
     * Count of completed syncs, incremented by handSynSuccess; setSynchSuccess can overwrite it.
     */
    private int synchSuccess = 0;

    /**
     * Posted by startSynch when it begins connecting. It reports a failure only if connState is
     * still CONN_ING, and in every case leaves connState at CONN_FAILD so the next startSynch may
     * connect again.
     */
    private Runnable connTimeOut = new Runnable() {
        @Override
        public void run() {
            if (connState == CONN_ING) {
                LogUtil.dAndSave("同步超时了", Constants.SYCN_PATH);
                handSynFaild();
            }
            connState = CONN_FAILD;
        }
    };

    /**
     * Passed to both the config sync and the health sync through SyncPara. It stores the
     * percentage before passing it on, and routes SDK success and failure to handSynSuccess and
     * handSynFaild.
     */
    SyncProgressListenerWrapper syncProgressListenerWrapper = new SyncProgressListenerWrapper() {
        @Override
        public void onProgress(int progress) {
            super.onProgress(progress);
            LogUtil.dAndSave("DeviceSynchPresenter..........onProgress." + progress, Constants.SYCN_PATH);
            syncProgress = progress;
            syncActivityProgress(progress);
        }


        @Override
        public void onSuccess() {
            super.onSuccess();

            handSynSuccess();
        }

        @Override
        public void onFailed() {
            super.onFailed();
            LogUtil.dAndSave("SyncProgressListenerWrapper回调", Constants.SYCN_PATH);
            handSynFaild();
        }
    };

    /**
     * Ends a sync or connection attempt as failed: it removes every pending timeout on handler and
     * notifies each sync listener. connState is left as it is.
     */
    private void handSynFaild() {
        LogUtil.dAndSave("同步失败", Constants.SYCN_PATH);
        state = SYNCH_STATE_FAILD;
        isConnectedSynch = false;
        LogUtil.dAndSave("handSynFaild()设置isConnectedSynch = false;", LogPath.SYCN_PATH);
        handler.removeCallbacksAndMessages(null);
        for (ISynchDeviceCallback iSynchDeviceCallback : iSynchDeviceCallbackList) {
            iSynchDeviceCallback.synchFaild();
        }
    }

    public void setSynchSuccess(int synchSuccess) {
        this.synchSuccess = synchSuccess;
    }

    /**
     * Stores the sync time in milliseconds under SYNCH_TIME_KEY and cancels the watchdog. It flags
     * the cached timeline data for refresh before the listeners run, so they read fresh data. Each
     * listener gets progress 100 and then synchSuccess.
     */
    private void handSynSuccess() {
        state = SYNCH_STATE_SUCCESS;
        isConnectedSynch = false;
        LogUtil.dAndSave("handSynSuccess()设置isConnectedSynch = false;", Constants.SYCN_PATH);
        SPUtils.put("SYNCH_TIME_KEY", System.currentTimeMillis());
        handler.removeCallbacksAndMessages(null);
        setSynchSuccess(synchSuccess + 1);
        CacheHelper.getInstance().setNeedRefreshTimeLineData(true);
        CacheHelper.getInstance().forceRefreshCache();
        for (ISynchDeviceCallback iSynchDeviceCallback : iSynchDeviceCallbackList) {
            iSynchDeviceCallback.synchProgress(100);
            LogUtil.d("synchProgress(100)");
            iSynchDeviceCallback.synchSuccess();
        }
        LogUtil.d("synchSuccess");
    }

    /**
     * Sends the syncProgress field that onProgress set just before; the argument carries the same
     * value.
     */
    private void syncActivityProgress(int progress) {
        for (ISynchDeviceCallback iSynchDeviceCallback : iSynchDeviceCallbackList) {
            iSynchDeviceCallback.synchProgress(syncProgress);
        }
    }

    /**
     * Reads the FIRST_SYNC preference, false when it is absent; the success callback in
     * startConfigData clears it, so after one successful config sync realSyn takes the health
     * path.
     */
    private boolean isFirstSyn() {
        return (boolean) SPUtils.get("FIRST_SYNC", false);
    }

    public void removeiSynchDeviceCallback(ISynchDeviceCallback iSynchDeviceCallback) {
        iSynchDeviceCallbackList.remove(iSynchDeviceCallback);
    }

    /**
     * Adds a listener only once, ignoring a repeat add, and returns this so calls can be chained.
     */
    public DeviceSynchPresenter addSynchDeviceCallback(ISynchDeviceCallback iSynchDeviceCallback) {
        if (!iSynchDeviceCallbackList.contains(iSynchDeviceCallback)) {
            iSynchDeviceCallbackList.add(iSynchDeviceCallback);
        }
        return this;
    }

    /**
     * Full reset: stops polling, returns each field to its initial value, and drops all listeners
     * and pending tasks on both handlers. It also unregisters connectCallBack, so listeners must
     * be added again afterwards.
     */
    public void closeResouce() {
        stopGetLive();
        state = SYNCH_STATE_NONE;
        syncProgress = 0;
        activityValue = 0;
        isConnectedSynch = false;
        LogUtil.dAndSave("closeResouce()设置isConnectedSynch = false;", LogPath.SYCN_PATH);
        iSynchDeviceCallbackList.clear();
        iGetLiveCallbacks.clear();
        connState = CONN_NONE;
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        BleSdkWrapper.unregisterConnectCallBack(connectCallBack);
    }

    public DeviceSynchPresenter addGetLiveCallback(IGetLiveCallback iGetLiveCallback) {
        if (!iGetLiveCallbacks.contains(iGetLiveCallback)) {
            iGetLiveCallbacks.add(iGetLiveCallback);
        }
        return this;
    }

    public void removeGetLiveCallback(IGetLiveCallback iGetLiveCallback) {
        iGetLiveCallbacks.remove(iGetLiveCallback);
    }


    /**
     * 收到 蓝牙通信回调
     */
    BaseConnCallBack connectCallBack = new BaseConnCallBack() {

        @Override
        public void onInitCompleted() {
            super.onInitCompleted();
            LogUtil.d("蓝牙连接后初始化成功，是否要同步数据:" + isConnectedSynch);
        }

        @Override
        public void onConnectFailed() {
            super.onConnectFailed();
            // Only a failure during a sync with Bluetooth switched off ends the sync here; other
            // connection failures are left to connTimeOut or timeOutTask.
            if(state == SYNCH_STATE_SYNING && !BleHelper.isBluetoothOpen()){
                LogUtil.dAndSave("同步中关闭蓝牙，直接同步失败", Constants.SYCN_PATH);
                handSynFaild();
            }
        }

        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            LogUtil.d("DeviceSynchPresenter  onConnectSuccess test wjy");

            // Wait before syncing after a connection: 3000 ms normally, or 5000 ms after a reboot
            // or when the band supports language download. The reboot flag is cleared so it
            // applies once, and the language case also sends the language query first.
            int delayMillis = 3000;

            if(GlobalParas.isRebootSyn){
                GlobalParas.isRebootSyn = false;
                delayMillis = 5000;
            }

            if (FunctionHelper.isLanguageDown()) {
                requestWatchLanguageMsg();
                delayMillis = 5000;
            }

            // 连接成功后延迟再同步数据
            ThreadUtil.delayTask(new Runnable() {
                @Override
                public void run() {
                    // Marks the connection as done so that a pending connTimeOut no longer reports
                    // a failure.
                    connState = CONN_SUCCESS;
                    //同步
                    LogUtil.dAndSave("连接成功，是否要同步数据...........isConnectedSynch = " + isConnectedSynch, Constants.SYCN_PATH);
                    // A sync starts only if one was requested and the band is still bound;
                    // otherwise this connection is reported to listeners as a failed sync.
                    if (isConnectedSynch && BLEManager.isBind()) {
                        realSyn();
                    }else {
                        handSynFaild();
                    }
                }
            }, delayMillis);
        }
    };

    SyncCallBackWrapper healthCallBack = new SyncCallBackWrapper() {
        @Override
        public void onProgress(int progress) {
            super.onProgress(progress);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
        }
    };

    /**
     * Entry point. An unbound band fails at once, and with Bluetooth off the method returns
     * without notifying anyone. A disconnected band triggers autoConnect, and the sync continues
     * from onConnectSuccess. A connected band syncs immediately unless a sync is already running.
     */
    public void startSynch() {
        LogUtil.dAndSave("进来startSynch...", Constants.SYCN_PATH);
        if(!BleSdkWrapper.isBind()){
            LogUtil.dAndSave("没有绑定....不同步", Constants.SYCN_PATH);
            handSynFaild();
            return;
        }
        if(!BleHelper.isBluetoothOpen()){
            LogUtil.dAndSave("蓝牙未打开....不同步", Constants.SYCN_PATH);
            return;
        }
        //没有连接，先去连接
        if (!BleSdkWrapper.isConnected()) {
            if (connState == CONN_ING) {
                LogUtil.dAndSave("已经在连接设备了........", Constants.SYCN_PATH);
                return;
            }
            LogUtil.dAndSave("设备未连接.....先去连接设备........", Constants.SYCN_PATH);
            BleSdkWrapper.registerConnectCallBack(connectCallBack);
            BleSdkWrapper.autoConnect();
            connState = CONN_ING;
            isConnectedSynch = true;
            LogUtil.dAndSave("设备未连接.....先去连接设备...........isConnectedSynch = true", Constants.SYCN_PATH);
            handler.removeCallbacksAndMessages(null);
            // Older timeouts are cleared first so only one connect timeout is pending.
            handler.postDelayed(connTimeOut, SYNCH_TIME_OUT);
            return;
        }

        if (state == DeviceSynchPresenter.SYNCH_STATE_SYNING) {
            DebugLog.d("已经在同步了....");
            LogUtil.dAndSave("已经在同步了...........", Constants.SYCN_PATH);
            return;
        }

        DebugLog.d("开始同步.....");
        LogUtil.dAndSave("开始同步...........", Constants.SYCN_PATH);

        realSyn();
    }

    /**
     * Marks a sync as running and zeroes its progress counters.
     */
    private void initSyn() {
        state = SYNCH_STATE_SYNING;
        activityValue = 0;
        syncProgress = 0;
    }

    /**
     * Runs startSynch directly on the caller's thread; nothing is posted.
     */
    public void startSynchCallBackOnMainThread() {
        startSynch();
    }

    /**
     * Watchdog posted by realSyn; it fails the sync only if it is still running after
     * SYNCH_TIME_OUT, so a sync that has already ended is left alone.
     */
    private Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            if (state == SYNCH_STATE_SYNING) {
                LogUtil.dAndSave("timeOutTask超时了....", Constants.SYCN_PATH);
                handSynFaild();
            }
        }
    };

    /**
     * synchronized so that concurrent callers, such as startSynch and the delayed connect task,
     * run their state and listener updates one at a time. Listeners get synchStart before the SDK
     * sync begins.
     */
    private synchronized void realSyn() {
        initSyn();
        // The connection has succeeded, so its timeout is cancelled.
        handler.removeCallbacks(connTimeOut);
        for (ISynchDeviceCallback iSynchDeviceCallback : iSynchDeviceCallbackList) {
            iSynchDeviceCallback.synchStart();
        }

        boolean isFirstSyn = isFirstSyn();
        LogUtil.dAndSave("是否同步配置信息..........."+isFirstSyn, Constants.SYCN_PATH);
        if (isFirstSyn) {
            startConfigData();
        } else {
            startSyncHealthData();
        }
        // Arms a single watchdog after the SDK sync has been started; if that sync has already
        // ended by then, timeOutTask finds the state is no longer syncing and does nothing.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(timeOutTask, SYNCH_TIME_OUT);
    }

    /**
     * Starts true, so the first config sync after launch pushes the SDK config; startConfigData
     * then clears it until setUpdateSdkConfig(true) is called.
     */
    private boolean isUpdateSdkConfig = true;

    /**
     * 设置下次同步配置数据时是否先更新SDK配置
     */
    public void setUpdateSdkConfig(boolean isUpdateSdkConfig) {
        this.isUpdateSdkConfig = isUpdateSdkConfig;
    }

    /**
     * Sync that also pushes configuration to the band. Unlike the health path, no
     * timeoutMillisecond is set on SyncPara, and the realSyn watchdog still applies.
     */
    private void startConfigData() {
        SyncPara syncPara = new SyncPara();
        syncPara.isNeedSyncConfigData = true;
        syncPara.iSyncDataListener = new SyncDataListenerWrapper();
        syncPara.iSyncProgressListener = syncProgressListenerWrapper;

        LogUtil.dAndSave("同步配置数据到手环-->isUpdateSdkConfig：" + isUpdateSdkConfig, Constants.SYCN_PATH);
        if(isUpdateSdkConfig){
            DeviceConfigHelper.updateSDKConfig();
            isUpdateSdkConfig = false;
        }

        // A new config callback is registered on each call. Success clears FIRST_SYNC, while
        // failure keeps it, so the next sync takes the config path again.
        BleSdkWrapper.registerSyncConfigCallBack(new IConfigCallBackWrapper() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                LogUtil.dAndSave("第一次绑定手环同步配置数据到手环成功", Constants.SYCN_PATH);
                SPUtils.put("FIRST_SYNC", false);
            }

            @Override
            public void onFailed() {
                LogUtil.dAndSave("第一次绑定手环同步配置数据到手环失败" + isUpdateSdkConfig, Constants.SYCN_PATH);
                super.onFailed();
            }
        });
        BleSdkWrapper.syncAllData(syncPara);
    }

    /**
     * Health-only sync; SYNCH_TIME_OUT is passed to the SDK as well as the realSyn watchdog.
     */
    private void startSyncHealthData() {
        LogUtil.dAndSave("开始同步健康数据...........", Constants.SYCN_PATH);
        SyncPara syncPara = new SyncPara();
        syncPara.isNeedSyncConfigData = false;
        syncPara.iSyncDataListener = new SyncDataListenerWrapper();
        syncPara.iSyncProgressListener = syncProgressListenerWrapper;
        syncPara.timeoutMillisecond = SYNCH_TIME_OUT;

        BleSdkWrapper.syncAllData(syncPara);
    }

    /**
     * 获取手环语言信息
     */
    private void requestWatchLanguageMsg() {
        // This callback unregisters itself only when the language-info reply arrives; every other
        // callback is ignored.
        BLEManager.registerGetDeviceInfoCallBack(new GetDeviceInfoCallBack.ICallBack() {
            @Override
            public void onGetLiveData(LiveData liveData) {

            }

            @Override
            public void onGetBasicInfo(BasicInfo basicInfo) {
                Log.d("12", "2134");
            }

            @Override
            public void onGetCanDownloadLangInfo(CanDownLangInfo canDownLangInfo) {
                BLEManager.unregisterGetDeviceInfoCallBack(this);
                Units units = LocalDataManager.getUnits();
                // Falls back only when three things hold: the band reports no downloadable
                // languages, its fixed-language count equals that empty count of zero, and its
                // current language matches the stored units. Then units.language becomes 2 and is
                // queued with setUnitPending. Example: langArray null, FixedLang 0 and useLang
                // equal to units.language lead to language 2.
                int langCount = canDownLangInfo.langArray == null ? 0 : canDownLangInfo.langArray.size();
                if ((canDownLangInfo.langArray == null || canDownLangInfo.langArray.size() == 0)
                        && langCount == canDownLangInfo.FixedLang
                        && canDownLangInfo.useLang == units.language) {
                    units.language = 2;
                    BLEManager.setUnitPending(units);
                }
            }

            @Override
            public void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 canDownLangInfo) {
            }

            @Override
            public void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo info) {
            }

            @Override
            public void onGetFlashBinInfo(FlashBinInfo info) {
            }

            @Override
            public void onGetBatteryInfo(BatteryInfo batteryInfo) {
            }

            @Override
            public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {
            }

            @Override
            public void onGetHIDInfo(HIDInfo hidInfo) {
            }

            @Override
            public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo) {
            }

            @Override
            public void onGetActivityCount(ActivityDataCount activityDataCount) {
            }

            @Override
            public void onGetSNInfo(SNInfo snInfo) {
            }

            @Override
            public void onGetMacAddress(String mac) {

            }

            @Override
            public void onGetTime(SystemTime systemTime) {

            }

        });
        // Sent after registering so the reply has a receiver.
        BLEManager.getCanDownloadLangInfo();
    }


    /**
     * Sync listener; handSynSuccess calls synchProgress(100) before synchSuccess.
     */
    public interface ISynchDeviceCallback {
        void synchSuccess();

        void synchFaild();

        void synchProgress(int progress);

        void synchStart();
    }

    /**
     * Receives each LiveData reply from the polling loop.
     */
    public interface IGetLiveCallback {
        void getLive(LiveData liveData);
    }
}
