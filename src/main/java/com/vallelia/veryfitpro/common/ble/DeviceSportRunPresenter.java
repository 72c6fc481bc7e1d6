/*
 * Runs a workout session between the phone and a bound BLE device. It sends start, in-progress,
 * pause, resume and end exchange commands through BleSdkWrapper, adds to a shared
 * ProHealthActivity record once per second on a Handler, and reports state changes to UI
 * callbacks. startRun either starts locally in app-complete mode, or sends the start command and
 * registers the exchange, connection and heart-rate listeners. A start reply with code 0 leads to
 * sportStartSuccess, which builds the record, subscribes to location events and starts the tick.
 * Stopping goes either through the device end reply or straight to stopSuccess, which may wait up
 * to 3 s for a type 618 reply before saving the record and GPS trace.
 */
package com.vallelia.veryfitpro.common.ble;

import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.google.gson.Gson;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.StringUtil;
import com.id.app.comm.lib.utils.ThreadUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.location.LocationMessage;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProAppGpsTrace;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.EventBusHelper;
import com.vallelia.veryfitpro.util.FunctionHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSportRunPresenter {
    /**
     * Session states: NONE is set by initSportValue, RUNNING by start and resume, PAUSE by
     * pauseSuccess and STOP by stopSuccess. RunTimerTask adds time only while the state is
     * RUNNING.
     */
    private final int SPORT_STATE_NONE = 0;//无状态
    private final int SPORT_STATE_RUNNING = 1;//正在运动
    private final int SPORT_STATE_STOP = 2;//停止运动
    private final int SPORT_STATE_PAUSE = 3;//暂停

    /**
     * Tick period of RunTimerTask in ms. Because changeCmd fires only on even ticks, in-progress
     * updates reach the device about every 2000 ms.
     */
    private final int UPDATE_DATA_INTEVALE = 1000;//接收当前实时数据的间隔，单位ms
    private ISportRunCallBack sportRunCallBack;

    /**
     * GPS points gathered from location events during the session. The list is cleared on start,
     * and saveSportRunData writes one ProAppGpsTrace per entry.
     */
    public List<LatLngBean> latLngDomainList = new ArrayList<>();
    /**
     * Shared instance, created lazily by getDefault.
     */
    static DeviceSportRunPresenter defaultInstance;

    /**
     * A single reusable task that reposts itself after each tick, so startUpdateTimer removes any
     * pending copy before posting to keep only one chain alive.
     */
    RunTimerTask runTimerTask = new RunTimerTask();

    /**
     * The start time (day, hour, minute, second) set in initSwithchData identifies the session in
     * every later pause, resume, end and heart-rate request.
     */
    private AppExchangeDataStartPara switchDataAppStart = new AppExchangeDataStartPara();
    /**
     * Reused for every in-progress update. Its timestamp fields are copied from switchDataAppStart
     * in initSwithchData.
     */
    private AppExchangeDataIngPara switchDataAppIng = new AppExchangeDataIngPara();


    private int sportState = SPORT_STATE_NONE;

    private LatLngBean currentLatLng;
    /**
     * Accuracy status from the latest location message. It is reset to 1 on start, sent as the
     * status in changeCmd and passed to sportRunning.
     */
    private int gpsSignValue = 1;
    private int type;
    private int target_type;
    private int target_value;
    /**
     * Device heart-rate batches keyed by hr_value_serial. A batch whose serial repeats replaces
     * the map entry, while its values are still appended to heartRateList.
     */
    private LinkedHashMap<Integer, int[]> serialHeartRate = new LinkedHashMap<>();

    /**
     * The record for the current session, created in sportStartSuccess. endCmd, changeCmd,
     * completeCalorie and saveSportRunData all read it, so a start must come first.
     */
    private ProHealthActivity trainDomain;
    private Handler updateHandler = new Handler();

    /**
     * Fallback that stopSuccess posts with a 3000 ms delay after requesting zone data from the
     * device.
     */
    HeartRateTimerTask heartRateTimerTask = new HeartRateTimerTask();
    private Handler heartHandler = new Handler();
    private List<Integer> heartRateList = new ArrayList<>();
    /**
     * Tick counter, reset to 0 on start. Its parity decides which ticks send changeCmd.
     */
    private long changeIndex;
    /**
     * Wall-clock seconds at the previous tick or timer start. Each tick adds the difference to the
     * duration.
     */
    private long lastCurrentTimeMillis = 0;
    /**
     * Carries only the disconnect timeout disConnRun.
     */
    private Handler handler = new Handler();
    /**
     * Whether stopping should persist data. It is set by stopRun, by the device stop notice and
     * again inside stopSuccess, and saveSportRunData does nothing while it is false.
     */
    private boolean isSaveData = true;
    /**
     * Makes onConnectBreak react only to the first break until onInitCompleted or
     * disConnectRunning clears it.
     */
    private boolean isFirstDisConnt = false;
    /**
     * Gates locationState: start and stop events are posted only while this is true.
     */
    private boolean isLocation = false;
    /**
     * False from sportStartSuccess until stopSuccess, so callers can tell whether a session is
     * open.
     */
    protected boolean isCompleteRun = true;
    private ISportStartCallBack iSportStart;

    /**
     * True means the session runs without device commands. Besides startRun, disConnRun sets it,
     * so after a disconnect timeout pause, resume and stop all take the local path.
     */
    public boolean isAppComplete() {
        return isAppComplete;
    }

    /**
     * Posted TIME_OUT_CONNECT after the first disconnect when setConTimeOut is on. It switches the
     * session to app-only mode and notifies connectCallBack. onInitCompleted and
     * unRegisterConnectCallBcak cancel it.
     */
    private Runnable disConnRun = new Runnable() {
        @Override
        public void run() {
            DebugLog.d("超时了........");
            isAppComplete = true;
            if (connectCallBack != null) {
                connectCallBack.connecetTimeOut();
            }
        }
    };

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public boolean isCompleteRun() {
        return isCompleteRun;
    }


    /**
     * Distance from location messages, kept for the device while it is connected in device mode.
     * changeCmd sends this value rather than the record's distance.
     */
    private int sendDistance = 0;
    /**
     * Connection listener registered by startRun and disConnectRunning.
     */
    private BaseConnCallBack connCallBack = new BaseConnCallBack() {
        // A reconnect cancels any pending timeout and returns to device mode (isAppComplete
        // false), so reconnecting within 15 s keeps the device exchange going.
        @Override
        public void onInitCompleted() {
            super.onInitCompleted();
            DebugLog.d("onInitCompleted....");
            isFirstDisConnt = false;
            isAppComplete = false;
            handler.removeCallbacks(disConnRun);
            if (connectCallBack != null) {
                connectCallBack.bleConnect();
            }
        }

        // Only the first break before a reconnect notifies. For example, two breaks in a row give
        // one bleDisconnect and one timeout post.
        @Override
        public void onConnectBreak() {
            DebugLog.d("断线了....:" + setConTimeOut);
            if (!isFirstDisConnt) {
                isFirstDisConnt = true;
                if (connectCallBack != null) {
                    connectCallBack.bleDisconnect();
                }
                if (setConTimeOut) {
                    handler.postDelayed(disConnRun, TIME_OUT_CONNECT);
                }
            }

        }
    };

    /**
     * 15 s disconnect timeout in ms.
     */
    private static final int TIME_OUT_CONNECT = 15 * 1000;


    /**
     * Whether a disconnect should arm disConnRun. It is false until setSetConTimeOut turns it on.
     */
    private boolean setConTimeOut;

    public boolean isSetConTimeOut() {
        return setConTimeOut;
    }

    public void setSetConTimeOut(boolean setConTimeOut) {
        this.setConTimeOut = setConTimeOut;
    }


    /**
     * This is the fallback used when no heart-zone reply arrives in time. It saves the data and
     * reports the stop without zone minutes; a zone reply arriving later is no longer handled.
     */
    private class HeartRateTimerTask extends TimerTask {

        @Override
        public void run() {
            // Unregistering before saving stops a later type 618 reply from running its finally
            // block and saving and reporting the stop a second time.
            BLEManager.unregisterDeviceResponseCommonCallBack(heartCallBack);
            saveSportRunData();
            LogUtil.dAndSave("超时未返回618，执行老的逻辑直接保存数据", Constants.SPORT_PATH);
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (sportRunCallBack != null) {
                        sportRunCallBack.sportStop(true);
                    }
                }
            });

        }
    }

    /**
     * Stores the heart-rate list in the record as a JSON array, then adds one trace row per GPS
     * point, then adds the record itself. It needs trainDomain to exist.
     */
    private void saveSportRunData() {
        if (isSaveData) {
            trainDomain.setHr_data_vlaue_json(new Gson().toJson(heartRateList));
            LogUtil.dAndSave("----经纬度---" + latLngDomainList.size(), Constants.SPORT_PATH);
            for (LatLngBean bean : latLngDomainList) {
                ProAppGpsTrace gpsTrace = new ProAppGpsTrace();
                // Every point carries the session start time, which links the trace rows to this
                // record.
                gpsTrace.setStartDate(trainDomain.getDate().getTime());
                gpsTrace.setLatitude(bean.latitude);
                gpsTrace.setLongitude(bean.longitude);
                gpsTrace.setCreateTimeString(bean.currentTimeMillis);
                LogUtil.dAndSave(gpsTrace.toString(), Constants.SPORT_PATH);
                ProHealthDataManager.addProAppGpsTraceData(gpsTrace);
            }
            ProHealthDataManager.addDataFromApp(trainDomain);
        }
    }

    private ISportConnectCallBack connectCallBack;

    /**
     * Creates the instance on the first call under a class lock; later calls return the same
     * object.
     */
    public static DeviceSportRunPresenter getDefault() {
        if (defaultInstance == null) {
            synchronized (DeviceSportRunPresenter.class) {
                if (defaultInstance == null) {
                    defaultInstance = new DeviceSportRunPresenter();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Set by startRun, disConnRun and onInitCompleted. It decides whether commands go to the
     * device or the session runs on the phone alone.
     */
    private boolean isAppComplete;

    /**
     * Takes the current time as the session key. In app-complete mode it starts at once. Otherwise
     * it sends a non-forced start and registers listeners, so the device reply reaches
     * handlerReplay, which decides success or failure.
     */
    public void startRun(int type, int target_type, int target_value, boolean isAppComplete, ISportStartCallBack iSportStartCallBack) {
        this.isAppComplete = isAppComplete;
        this.type = type;
        initSportValue(type, target_type, target_value);
        initSwithchData(type, target_type, target_value, AppExchangeDataStartPara.FORCE_START_INVALID);
        this.iSportStart = iSportStartCallBack;
        // Resets the running maximum so a previous session's peak does not carry over into this
        // record's max heart rate.
        maxHeartRate = 0;
        if (isAppComplete) {
            sportStartSuccess();
        } else {
            startCmd(AppExchangeDataStartPara.FORCE_START_INVALID);
            BleSdkWrapper.registerAppExchangeDataCallBack(changCallBack);
            BleSdkWrapper.registerConnectCallBack(connCallBack);
            BLEManager.registerDeviceResponseCommonCallBack(heartCallBack);
            Log.d("test", "注册了一次");
        }

    }

    /**
     * After this, failure codes in the start reply reach no one, but a code 0 reply still starts
     * the session through sportStartSuccess.
     */
    public void removeSportStartCallback() {
        this.iSportStart = null;
    }

    /**
     * Posts a location start or stop event over EventBus, but only when setLocation(true) was
     * called.
     */
    private void locationState(boolean isStart) {
        if (isLocation) {
            EventBusHelper.post(isStart ? Constants.MESSAGE_TYPE.EVENT_TYPE_LOCATION_START : Constants.MESSAGE_TYPE.EVENT_TYPE_LOCATION_STOP);
        }
    }


    /**
     * Pauses locally first, then sends the device pause with the session timestamp. A successful
     * device reply runs pauseSuccess again, which stops the tick, posts location stop and calls
     * sportPause(true) a second time.
     */
    public void pauserRun() {
        // Re-enables periodic in-progress commands that setSendCmd(false) may have turned off.
        isSendCmd = true;
        if (!isAppComplete && BleSdkWrapper.isConnected()) {
            LogUtil.d("*************************pauserRun");
            pauseSuccess();
            BleSdkWrapper.appSwitchPause(switchDataAppStart.day, switchDataAppStart.hour, switchDataAppStart.minute, switchDataAppStart.second);
        } else {
            pauseSuccess();
        }
    }


    /**
     * Toggles the session: it resumes when paused and pauses in any other state, including NONE or
     * STOP.
     */
    public void continueOnPauseRun() {
        isSendCmd = true;
        if (sportState == SPORT_STATE_PAUSE) {
            resumeRun();
        } else {
            pauserRun();
        }
    }

    /**
     * Stopping the tick is what freezes the duration, because RunTimerTask returns without
     * reposting once the state is not RUNNING.
     */
    private void pauseSuccess() {
        sportState = SPORT_STATE_PAUSE;
        LogUtil.d("*************************pauseSuccess");

        stopUpdateTimer();
        locationState(false);

        if (sportRunCallBack != null) {
            sportRunCallBack.sportPause(true);
        }
    }

    /**
     * With isTimer true the first tick comes after 1000 ms; with false it runs at once.
     * Device-originated resumes and resume replies use false.
     */
    private void resumeSuccess(boolean isTimer) {
        sportState = SPORT_STATE_RUNNING;
        startUpdateTimer(isTimer);
        locationState(true);
        if (sportRunCallBack != null) {
            sportRunCallBack.sportResume(true);
        }
    }

    /**
     * Resumes locally, then tells the device in device mode. A success reply calls
     * resumeSuccess(false), which restarts the tick immediately.
     */
    public void resumeRun() {
        isSendCmd = true;
        if (!isAppComplete && BleSdkWrapper.isConnected()) {
            resumeSuccess(true);
            BleSdkWrapper.appSwitchRestore(switchDataAppStart.day, switchDataAppStart.hour, switchDataAppStart.minute, switchDataAppStart.second);
        } else {
            resumeSuccess(true);
        }

    }


    public void setSportRunCallBack(ISportRunCallBack sportRunCallBack) {
        this.sportRunCallBack = sportRunCallBack;
    }


    /**
     * Runs on the main thread, the same thread as the exchange callbacks. In device mode with a
     * connection it sends the end command and waits for onReplyExchangeDateStop; otherwise it
     * stops locally.
     */
    public void stopRun(final boolean isSave) {
        DebugLog.d("结束运动------isAppComplete:" + isAppComplete + ",isConnected:" + BleSdkWrapper.isConnected());
        isSaveData = isSave;
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAppComplete && BleSdkWrapper.isConnected()) {
                    // The save choice goes to the device as 1 or 0.
                    endCmd(isSave ? 1 : 0);
                } else {
                    stopSuccess(isSave);
                }
            }
        });

    }

    /**
     * Sends the phone's totals for this session, keyed by the start timestamp. trainDomain must
     * already exist.
     */
    public void endCmd(int isSave) {
        int duration = trainDomain.getDurations();
        int calories = trainDomain.getCalories();
        int distance = trainDomain.getDistance();
        BleSdkWrapper.appSwitchDataEnd(switchDataAppStart.day, switchDataAppStart.hour, switchDataAppStart.minute, switchDataAppStart.second, type, duration, calories, distance, isSave);
    }

    /**
     * Ends the session: it unsubscribes from location events, stops the tick and detaches the
     * exchange and connection listeners. It then either requests zone data or saves and reports at
     * once.
     */
    private void stopSuccess(boolean isSave) {
        LogUtil.d("stopSuccess");

        EventBusHelper.unregister(this);
        isCompleteRun = true;
        // This reads isSaveData before the assignment below, but every shown caller has already
        // set isSaveData to the value it passes as isSave.
        CacheHelper.getInstance().setNeedRefreshTimeLineData(isSaveData);
        sportState = SPORT_STATE_STOP;
        isSaveData = isSave;
        stopUpdateTimer();
        locationState(false);
        BleSdkWrapper.unregisterConnectCallBack(connCallBack);
        BleSdkWrapper.unregisterAppExchangeDataCallBack(changCallBack);
        LogUtil.dAndSave("是否保持数据，type ==" + type, Constants.SPORT_PATH);
        // Zone data is requested only when saving, when FunctionHelper allows it and while
        // connected. In that case saving happens later, in heartCallBack or in the fallback task.
        if (isSave && FunctionHelper.isGetHeartRateDataWatch() && BleSdkWrapper.isConnected()) {
            LogUtil.dAndSave("请求一次:", Constants.SPORT_PATH);
            BleSdkWrapper.getSportHeartRateIntervalData(switchDataAppStart.day, switchDataAppStart.hour, switchDataAppStart.minute, switchDataAppStart.second);
            // If no zone reply comes within 3 s, HeartRateTimerTask saves without zone minutes.
            heartHandler.postDelayed(heartRateTimerTask, 3000);//延时3秒 超时直接保存数据
        } else {
            saveSportRunData();
            if (sportRunCallBack != null) {
                sportRunCallBack.sportStop(true);
            }
        }

    }

    /**
     * Receives location events on the main thread while subscribed, which is from
     * sportStartSuccess until stopSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(LocationMessage locationMessage) {
        if (locationMessage.getType() == Constants.MESSAGE_TYPE.EVENT_TYPE_LOCATION_CHANGE) {
            locationChange(locationMessage);
        }
    }


    /**
     * Detaches the UI callbacks and BLE listeners and stops the tick. It neither changes
     * sportState nor saves anything.
     */
    public void close() {
        sportRunCallBack = null;
        connectCallBack = null;
        unRegisterConnectCallBcak();
        stopUpdateTimer();
        BleSdkWrapper.unregisterAppExchangeDataCallBack(changCallBack);
        if (null != heartCallBack) {
            BLEManager.unregisterDeviceResponseCommonCallBack(heartCallBack);
        }
    }

    /**
     * Resends the start with the force flag, reusing the timestamp from startRun. The reply again
     * goes through handlerReplay.
     */
    public void forceStartRun() {
        startCmd(Constants.FORCE_START_VALID);
    }


    /**
     * Stores the sport parameters and resets the state to NONE before a new start.
     */
    private void initSportValue(int type, int target_type, int target_value) {
        this.type = type;
        this.target_type = target_type;
        this.target_value = target_value;
        this.type = type;
        sportState = SPORT_STATE_NONE;
    }

    public void setConnectCallBack(ISportConnectCallBack sportConnectCallBack) {
        this.connectCallBack = sportConnectCallBack;
    }


    /**
     * Also cancels a pending disconnect timeout, so removing the listener cannot leave disConnRun
     * to fire later.
     */
    public void unRegisterConnectCallBcak() {
        handler.removeCallbacks(disConnRun);
        BleSdkWrapper.unregisterConnectCallBack(connCallBack);
    }

    /**
     * Re-arms disconnect handling so the next break notifies connectCallBack again.
     */
    public void disConnectRunning() {
        isFirstDisConnt = false;
        BleSdkWrapper.registerConnectCallBack(connCallBack);
    }

    // 0 成功, 1 失败, 2 电量低, 3 充电中
    private void handlerReplay(int ret_code) {
        // Called on the main thread from onReplyExchangeDataStart. Codes other than 0 to 3 are
        // ignored.
        switch (ret_code) {
            case 0:
                sportStartSuccess();
                break;
            case 1:
                if (iSportStart != null) {
                    iSportStart.sportStartFaild();
                }
                break;
            case 2:
                if (iSportStart != null) {
                    iSportStart.sportStartFaildByLowPower();
                }
                break;
            case 3:
                if (iSportStart != null) {
                    iSportStart.sportChagerPower();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Starts the session locally without waiting for a device reply.
     */
    public void sportStart() {
        sportStartSuccess();
    }


    /**
     * Resets all per-session state before the first tick. Order matters: the record must exist
     * before the timer runs, because RunTimerTask writes into trainDomain.
     */
    private void sportStartSuccess() {
        DebugLog.d("sportStartSuccess");
        sportState = SPORT_STATE_RUNNING;
        isCompleteRun = false;
        initTrainDomain();
        EventBusHelper.register(this);
        changeIndex = 0;
        gpsSignValue = 1;
        latLngDomainList.clear();
        heartRateList.clear();
        serialHeartRate.clear();

        stopUpdateTimer();
        startUpdateTimer(true);
        // Location tracking starts here only for sport types up to 4, while resumeSuccess posts a
        // location start for every type.
        if (type <= 4) {
            locationState(true);
        }

        if (iSportStart != null) {
            iSportStart.sportStartSuccess();
        }

    }

    /**
     * The time of day comes from the session timestamp and the calendar date from today, so date,
     * year, month and day all reflect the day on which the start is handled.
     */
    private void initTrainDomain() {
        trainDomain = new ProHealthActivity();
        trainDomain.setType(type);
        trainDomain.setDate(DateUtil.getDateByHMS(switchDataAppStart.hour, switchDataAppStart.minute, switchDataAppStart.second));
        trainDomain.setDataFrom(1);
        int[] mTempDate = DateUtil.todayYearMonthDay();
        trainDomain.setYear(mTempDate[0]);
        trainDomain.setMonth(mTempDate[1]);
        trainDomain.setDay(mTempDate[2]);
        trainDomain.setHour(switchDataAppStart.hour);
        trainDomain.setMinute(switchDataAppStart.minute);
        trainDomain.setSecond(switchDataAppStart.second);
        trainDomain.setMacAddress(BleSdkWrapper.getBindMac());
    }

    /**
     * In device mode with a connection the device's calories stand. Otherwise calories are
     * estimated each tick from type, distance and duration.
     */
    private void completeCalorie() {
        int cal = trainDomain.getCalories();
        if (isAppComplete|| !BleSdkWrapper.isConnected()) {
            cal = SportDataHelper.completCarloy(type, trainDomain.getDistance(), trainDomain.getDurations());
        }
        trainDomain.setCalories(cal);
    }

    /**
     * Runs on updateHandler every UPDATE_DATA_INTEVALE ms while RUNNING, and pushes the current
     * record to sportRunning on the main thread.
     */
    private class RunTimerTask extends TimerTask {

        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            currentTimeMillis = currentTimeMillis / 1000;
            // Returning here without reposting ends the chain, so any resume has to call
            // startUpdateTimer.
            if (sportState != SPORT_STATE_RUNNING) {
                return;
            }
            // Adds at least 1 s per tick. For example, a previous tick at 100 s and a late tick at
            // 103 s adds 3, and a tick within the same second adds 1.
            int duration = (Math.max(1, (int) (currentTimeMillis - lastCurrentTimeMillis)));
            trainDomain.setDurations(trainDomain.getDurations() + duration);
            lastCurrentTimeMillis = currentTimeMillis;
            LogUtil.d("duration:" + trainDomain.getDurations());
            completeCalorie();
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (sportRunCallBack != null) {
                        sportRunCallBack.sportRunning(trainDomain, heartRate, currentLatLng, gpsSignValue);
                    }
                }
            });
            changeIndex++;

            // Example: ticks 1 and 3 skip, ticks 2 and 4 send. Nothing is sent in app mode, while
            // disconnected, or after setSendCmd(false).
            if (changeIndex % 2 == 0 && !isAppComplete && BleSdkWrapper.isConnected() && isSendCmd) {//每间隔两秒，修改当前数据
                changeCmd();
            }
            // Reposts itself for the next tick.
            updateHandler.postDelayed(this, UPDATE_DATA_INTEVALE);
        }


    }

    /**
     * Either waits one period or runs at once. It removes any pending tick first so that only one
     * chain runs.
     */
    public void startUpdateTimer(boolean isTimer) {
        // Resetting the baseline keeps paused time out of the duration. For example, a pause at
        // 100 s and a resume at 160 s set the baseline to 160, so the first tick at 161 adds 1
        // instead of 61.
        lastCurrentTimeMillis = System.currentTimeMillis() / 1000;
        updateHandler.removeCallbacks(runTimerTask);
        if (isTimer) {
            updateHandler.postDelayed(runTimerTask, UPDATE_DATA_INTEVALE);
        } else {
            updateHandler.post(runTimerTask);
        }
    }

    /**
     * Sends the phone's duration and calories with the GPS status and the distance measured on the
     * phone. The device's own figures come back in onReplyExchangeDateIng.
     */
    private void changeCmd() {
        int time = trainDomain.getDurations();
        int calories = trainDomain.getCalories();
        switchDataAppIng.status = gpsSignValue;
        switchDataAppIng.duration = time;
        switchDataAppIng.calories = calories;
        switchDataAppIng.distance = sendDistance;
        BleSdkWrapper.appSwitchDataIng(switchDataAppIng);
    }

    private void stopUpdateTimer() {
        updateHandler.removeCallbacks(runTimerTask);
    }


    /**
     * The reply arrives asynchronously on changCallBack.onReplyExchangeDataStart.
     */
    private void startCmd(int isForce) {
        switchDataAppStart.force_start = isForce;
        DebugLog.d("发送开始命令:" + switchDataAppStart.toString());
        BleSdkWrapper.appSwitchDataStart(switchDataAppStart);
    }

    /**
     * Reads the current local time once and copies the same day, hour, minute and second into both
     * the start and in-progress messages, so all commands share one session key.
     */
    public void initSwithchData(int sportType, int target_type, int target_value, int force_start) {
        Time time = new Time(Time.getCurrentTimezone());
        time.setToNow();
        switchDataAppStart.day = time.monthDay;
        switchDataAppStart.hour = time.hour;
        switchDataAppStart.minute = time.minute;
        switchDataAppStart.second = time.second;
        switchDataAppStart.sportType = sportType;
        switchDataAppStart.target_type = target_type;
        switchDataAppStart.target_value = target_value;
        switchDataAppStart.force_start = force_start;
        switchDataAppIng.day = switchDataAppStart.day;
        switchDataAppIng.hour = switchDataAppStart.hour;
        switchDataAppIng.minute = switchDataAppStart.minute;
        switchDataAppIng.second = switchDataAppStart.second;
    }

    /**
     * In device mode the distance is only held for changeCmd, and the record's distance comes from
     * the device reply; otherwise it is written straight into the record.
     */
    private void locationChange(LocationMessage message) {
        gpsSignValue = message.gpsAccuracyStatus;
        if (!isAppComplete && BleSdkWrapper.isConnected()) {
            sendDistance = message.totalDistance;
        } else {
            trainDomain.setDistance(message.totalDistance);
        }
        currentLatLng = message.getData();
        if (currentLatLng != null) {
            latLngDomainList.add(currentLatLng);
        }
    }

    /**
     * Every handler moves to the main thread before touching sportState and trainDomain, which
     * keeps them in step with stopRun and the location events.
     */
    private AppExchangeDataCallBackWrapper changCallBack = new AppExchangeDataCallBackWrapper() {
        @Override
        public void onReplyExchangeDataStart(final AppExchangeDataStartDeviceReplyData appExchangeDataStartDeviceReplyData) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    handlerReplay(appExchangeDataStartDeviceReplyData.ret_code);
                }
            });
        }

        @Override
        public void onReplyExchangeDateIng(final AppExchangeDataIngDeviceReplyData data) {

            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onReplyExchangeDateIng----code=" + data.toString());
                    // Only replies with status 1 update the record; any other status is ignored.
                    if (data.status == 1) {
                        int[] hr_values = data.hr_value;
                        // A batch is accepted only when it has values and a positive interval and
                        // serial.
                        if (hr_values != null && hr_values.length > 0 && data.interval_second > 0 && data.hr_value_serial > 0) {
                            serialHeartRate.put(data.hr_value_serial, hr_values);
                            for (int i = 0; i < hr_values.length; i++) {
                                heartRateList.add(hr_values[i]);
                            }
                            // The average is recomputed over the whole session list with integer
                            // division. For example, 80 and 90 followed by a batch of 100 give 270
                            // / 3 = 90.
                            int total = 0;
                            int size = heartRateList.size();
                            for (int i = 0; i < size; i++) {
                                total += heartRateList.get(i);
                                maxHeartRate = Math.max(maxHeartRate, heartRateList.get(i));
                            }
                            trainDomain.setAvg_hr_value(total / size);
                            trainDomain.setMax_hr_value(maxHeartRate);
                        }
                        // The device's totals replace the phone's values, including the calories
                        // that completeCalorie keeps in this mode.
                        trainDomain.setCalories(data.calories);
                        trainDomain.setStep(data.step);
                        trainDomain.setDistance(data.distance);
                        heartRate = data.cur_hr_value;
                    }

                }
            });
        }

        @Override
        public void onReplyExchangeDateStop(final AppExchangeDataStopDeviceReplyData data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onReplyExchangeDateStop----code=" + data.toString());
                    // Only errCode 0 completes the stop; otherwise the session stays open and the
                    // UI gets sportStop(false).
                    if (data.errCode == 0) {
                        stopSuccess(isSaveData);
                    } else {
                        DebugLog.d("onSysEvt_SWITCH_APP_PAUSE");
                        if (sportRunCallBack != null) {
                            sportRunCallBack.sportStop(false);
                        }
                    }
                }
            });
        }

        @Override
        public void onReplyExchangeDatePause(final AppExchangeDataPauseDeviceReplyData data) {

            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("*************************onReplyExchangeDatePause :" + data.toString());
                    // A successful reply repeats pauseSuccess, which pauserRun has already run.
                    if (data.err_code == 0) {
                        pauseSuccess();
                    } else {
                        DebugLog.d("onSysEvt_SWITCH_APP_PAUSE");
                        if (sportRunCallBack != null) {
                            sportRunCallBack.sportPause(false);
                        }
                    }
                }
            });
        }

        @Override
        public void onReplyExchangeDateResume(final AppExchangeDataResumeDeviceReplyData appExchangeDataResumeDeviceReplyData) {
            DebugLog.d("onReplyExchangeDateResume:" + this.toString());
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onReplyExchangeDateResume----code=" + appExchangeDataResumeDeviceReplyData.toString());
                    // The tick restarts at once, because resumeRun has already counted the wait.
                    if (appExchangeDataResumeDeviceReplyData.err_code == 0) {
                        resumeSuccess(false);
                    } else {
                        DebugLog.d("onSysEvt_SWITCH_APP_PAUSE");
                        if (sportRunCallBack != null) {
                            sportRunCallBack.sportResume(false);
                        }
                    }
                }
            });
        }

        // The device stopped the session: it gets the phone's totals with err_code 0, then the
        // session stops using the device's save flag.
        @Override
        public void onDeviceNoticeAppStop(final DeviceNoticeAppExchangeDataStopPara deviceNoticeAppExchangeDataStopPara) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onDeviceNoticeAppStop----code=" + deviceNoticeAppExchangeDataStopPara.toString());
                    DeviceNoticeAppExchangeDataStopAppReplyData deviceNoticeAppExchangeDataStopAppReplyData = new DeviceNoticeAppExchangeDataStopAppReplyData();
                    deviceNoticeAppExchangeDataStopAppReplyData.err_code = 0;
                    deviceNoticeAppExchangeDataStopAppReplyData.calories = trainDomain.getCalories();
                    deviceNoticeAppExchangeDataStopAppReplyData.duration = trainDomain.getDurations();
                    deviceNoticeAppExchangeDataStopAppReplyData.distance = trainDomain.getDistance();
                    BleSdkWrapper.replyDeviceNoticeAppExchangeDataStop(deviceNoticeAppExchangeDataStopAppReplyData);
                    isSaveData = deviceNoticeAppExchangeDataStopPara.is_save == 1;
                    stopSuccess(isSaveData);
                }
            });

        }

        // The device paused: the notice is acknowledged with err_code 0 and the session is paused
        // locally.
        @Override
        public void onDeviceNoticeAppPause(final DeviceNoticeAppExchangeDataPausePara deviceNoticeAppExchangeDataPausePara) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onDeviceNoticeAppPause----code=" + deviceNoticeAppExchangeDataPausePara.toString());
                    DeviceNoticeAppExchangeDataPauseAppReplyData deviceNoticeAppExchangeDataPauseAppReplyData = new DeviceNoticeAppExchangeDataPauseAppReplyData();
                    deviceNoticeAppExchangeDataPauseAppReplyData.err_code = 0;
                    BleSdkWrapper.replyDeviceNoticeAppExchangeDataPause(deviceNoticeAppExchangeDataPauseAppReplyData);
                    pauseSuccess();
                }
            });
        }

        // The device resumed: the notice is acknowledged and the tick restarts immediately.
        @Override
        public void onDeviceNoticeAppResume(final DeviceNoticeAppExchangeDataResumePara deviceNoticeAppExchangeDataResumePara) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onDeviceNoticeAppResume----code=" + deviceNoticeAppExchangeDataResumePara.toString());
                    DeviceNoticeAppExchangeDataResumeAppReplyData deviceNoticeAppExchangeDataResumeAppReplyData = new DeviceNoticeAppExchangeDataResumeAppReplyData();
                    deviceNoticeAppExchangeDataResumeAppReplyData.err_code = 0;
                    BleSdkWrapper.replyDeviceNoticeAppExchangeDataResume(deviceNoticeAppExchangeDataResumeAppReplyData);
                    resumeSuccess(false);
                }
            });
        }
    };


    /**
     * Session peak heart rate, raised in onReplyExchangeDateIng and reset by startRun.
     */
    private int maxHeartRate = 0;


    /**
     * UI listener for session progress. sportRunning is always posted to the main thread.
     */
    public interface ISportRunCallBack {
        void sportResume(boolean isSuccess);

        void sportPause(boolean isSuccess);

        void sportStop(boolean isSuccess);

        // ProHealthActivity 实时运动数据
        void sportRunning(ProHealthActivity trainDomain, int heart, LatLngBean latLngBean, int gpsStatuet);

    }

    public interface ISportConnectCallBack {
        void connecetTimeOut();
        void bleConnect();

        void bleDisconnect();
    }

    public interface ISportStartCallBack {
        void sportStartSuccess();

        void sportStartFaild();

        void sportStartFaildByLowPower();

        void sportChagerPower();
    }

    /**
     * Latest current heart rate from the device, passed to sportRunning each tick.
     */
    private int heartRate;

    /**
     * Registered in startRun and reacts only to type 618 replies, whose JSON it reads as
     * SportEndHeartData and copies as five zone-minute values into the record.
     */
    public DeviceResponseCommonCallBack.ICallBack heartCallBack = new DeviceResponseCommonCallBack.ICallBack() {
        @Override
        public void onCallBackJsonData(byte[] jsonBytes, int type, int dataType) {
            if (type == 618) {
                try {
                    String heartJson = StringUtil.byteToString(jsonBytes);
                    if (!TextUtils.isEmpty(heartJson)) {
                        SportEndHeartData sportEndHeartData = GsonUtil.analysisJsonToObject(heartJson, SportEndHeartData.class);
                        if (sportEndHeartData != null && trainDomain != null) {
                            trainDomain.setWarmUpMins(sportEndHeartData.getRange1());
                            trainDomain.setBurn_fat_mins(sportEndHeartData.getRange2());
                            trainDomain.setAerobic_mins(sportEndHeartData.getRange3());
                            trainDomain.setAnaerobicMins(sportEndHeartData.getRange4());
                            trainDomain.setLimit_mins(sportEndHeartData.getRange5());
                            // This handler is unregistered here once the zone minutes have been
                            // copied into trainDomain, or by the timeout task.
                            BLEManager.unregisterDeviceResponseCommonCallBack(heartCallBack);
                        }
                    }
                    LogUtil.dAndSave("手环返回的心率区间详情json:" + heartJson, Constants.SPORT_PATH);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block cancels the fallback and saves even when the JSON is empty
                    // or parsing fails, so a reply always completes the stop.
                    if (null != heartCallBack && null != heartRateTimerTask) {
                        heartHandler.removeCallbacks(heartRateTimerTask);
                    }
                    saveSportRunData();
                    if (sportRunCallBack != null) {
                        sportRunCallBack.sportStop(true);
                    }
                }

            }
        }

        @Override
        public void onCallBackSysEvt(int eventType, int code, int subCode, int dataType) {

        }
    };
    /**
     * Gates the periodic changeCmd. start, pause and resume calls set it true again, and
     * setSendCmd lets callers turn it off.
     */
    private boolean isSendCmd=true;

    public void setSendCmd(boolean sendCmd) {
        isSendCmd = sendCmd;
    }
}
