/*
 * Drives one band over BLE for the app: BleScanner, BleConnector and GattClient scan and connect,
 * and each request after that goes out as a JSON command through ProtocolHandler. Replies come
 * back in handle, which parses the JSON and routes it by command number to LocalDataManager and to
 * listeners in CallBackManager. Static state ties requests to replies: settings queue in
 * sentSettings because replies carry no name, only one sync and one file transfer run at a time,
 * and a lost link fails whatever is still waiting. onApplicationCreate must run first, since it
 * wires the listeners and creates the connector.
 */
package com.vallelia.ble;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.ble.autoconnect.BleConnector;
import com.vallelia.ble.bluetooth.connect.GattClient;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.monitor.BluetoothMonitor;
import com.vallelia.ble.bluetooth.scan.BleScanner;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.DeviceLogCallBack;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SyncConfigCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.dfu.BleDFUConfig;
import com.vallelia.ble.dfu.BleDFUState;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.file.transfer.IFileTransferListener;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BreatheTrain;
import com.vallelia.ble.protocol.model.CanDownLangInfo;
import com.vallelia.ble.protocol.model.DeviceChangedPara;
import com.vallelia.ble.protocol.model.DialPlate;
import com.vallelia.ble.protocol.model.DisplayMode;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.HeartRateMeasureModeV3;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.MedicineReminder;
import com.vallelia.ble.protocol.model.Menstrual;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.PressureParam;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.ShortCut;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.WalkReminder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The band SDK's entry point: scanning, connecting, binding, device info, settings, sync, firmware
 * update and file transfer. Commands go out through ProtocolHandler; the band's answers come back
 * through {@link #RECEIVER} and reach the registered callbacks on the main thread.
 */
public class BLEManager {
    private static final Gson GSON = new Gson();
    /**
     * Bytes of file data per data command; a 2500-byte file goes out as 1024, 1024 and 452.
     */
    private static final int FILE_CHUNK = 1024;

    /**
     * Set by onApplicationCreate; a second call with the same Application returns early.
     */
    private static Application application;
    /**
     * Created in onApplicationCreate; disConnect and autoConnect use it, so they need that call
     * first.
     */
    private static BleConnector connector;

    /** A setting written to the band, waiting for its answer (the band answers in order). */
    private static class SentSetting {
        /**
         * Wire name of the setting, normally the value's simple class name, e.g. "Goal".
         */
        final String name;
        /**
         * A model object, a list of alarms, a Boolean switch or, during a sync, a JsonElement
         * parsed from stored settings.
         */
        final Object value;
        /**
         * Quiet settings are still stored on success but no setting callback hears of them; during
         * a sync they count down configLeft instead.
         */
        final boolean quiet;

        SentSetting(String name, Object value, boolean quiet) {
            this.name = name;
            this.value = value;
            this.quiet = quiet;
        }
    }

    /**
     * First-in, first-out queue of settings awaiting an answer. Setting replies carry no name, so
     * each reply is matched to the oldest entry; add and poll both lock on this queue.
     */
    private static final Deque<SentSetting> sentSettings = new ArrayDeque<>();
    /** Settings given while the link was down, written when it is up again. */
    private static final Map<String, Object> pendingSettings = new LinkedHashMap<>();
    /**
     * Callers of unbind waiting for the band's answer; the next unbind reply answers all of them.
     */
    private static final List<UnbindCallBack.ICallBack> unbindCallBacks = new ArrayList<>();
    /**
     * Non-null while a sync runs; syncAllData ignores new calls until endSync clears it.
     */
    private static SyncPara syncPara;
    /**
     * Config writes of the current sync still unanswered; the data fetch starts when this reaches
     * 0.
     */
    private static int configLeft;
    /**
     * The one transfer in progress, or null; FileSession.start refuses to begin while it is set.
     */
    private static FileSession fileSession;

    /**
     * Posted with the sync's timeout when a sync starts; if it runs before the sync ends, the sync
     * fails. endSync cancels it.
     */
    private static final Runnable syncTimeout = new Runnable() {
        @Override
        public void run() {
            endSync(false);
        }
    };

    /**
     * Synchronized, and a repeat call with the same Application does nothing. For a new
     * Application it drops every registered callback and the session state, closes any link, and
     * points GattClient and ProtocolHandler at this class's listeners before creating the
     * connector.
     */
    public static synchronized void onApplicationCreate(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        CommonUtils.setContext(app);
        CallBackManager.getInstance().clear();
        BleScanner.stop();
        BluetoothMonitor.start(app);
        GattClient.setListener(LINK);
        GattClient.disconnect();
        ProtocolHandler.setListener(RECEIVER);
        resetSessions();
        BleInitializer.initialize();
        connector = new BleConnector();
    }

    /**
     * Forgets queued settings, waiting unbind callers, the sync and the file transfer without
     * telling any of their listeners.
     */
    private static void resetSessions() {
        sentSettings.clear();
        pendingSettings.clear();
        unbindCallBacks.clear();
        syncPara = null;
        fileSession = null;
    }

    // ---------------------------------------------------------------- state

    public static boolean isConnected() {
        return GattClient.isConnected();
    }

    public static boolean isBind() {
        // Bound means a MAC is stored and no confirmed unbind is being reported; while
        // onUnbindReply's success callbacks run this is false even though the MAC is still stored.
        return !unbindConfirmed && !TextUtils.isEmpty(LocalDataManager.getBindMacAddress());
    }

    // ---------------------------------------------------------------- scan and connect

    public static void startScanDevices() {
        BleScanner.start();
    }

    public static void stopScanDevices() {
        BleScanner.stop();
    }

    /** A band found in update mode is not connected: the listeners hear onInDfuMode instead. */
    public static void connect(final BLEDevice device) {
        // A device in update mode goes to onInDfuMode listeners instead of GattClient; a null
        // device still goes on to GattClient.connect.
        if (device != null && device.mIsInDfuMode) {
            dispatchConnect(new CallBackManager.Event<ConnectCallBack.ICallBack>() {
                @Override
                public void on(ConnectCallBack.ICallBack cb) {
                    cb.onInDfuMode(device);
                }
            });
            return;
        }
        GattClient.connect(device);
    }

    public static void disConnect() {
        // The connector is stopped too, so an autoConnect search in progress ends along with the
        // link.
        connector.stop();
        GattClient.disconnect();
    }

    /** Finds the bound band by scanning (its address, or that address plus or minus one) and connects. */
    public static void autoConnect() {
        // Only with a stored bind and no link up or being set up; otherwise the call does nothing.
        if (isBind() && !isConnected() && !GattClient.isConnecting()) {
            connector.start(LocalDataManager.getBindMacAddress());
        }
    }

    /** A link is up and its initialisation (reading the band's basic info) not yet done. */
    private static boolean initPending;

    /**
     * GattClient's link events. Link-ready starts initialisation by asking for basic info, and
     * ConnectCallBack hears of success only when that reply arrives in handle; link-lost fails
     * everything still waiting on the old link.
     */
    private static final GattClient.Listener LINK = new GattClient.Listener() {
        @Override
        public void onLinkStarting(BLEDevice device) {
            // Listeners get onConnectStart and onConnecting back to back on each link attempt.
            dispatchConnect(new CallBackManager.Event<ConnectCallBack.ICallBack>() {
                @Override
                public void on(ConnectCallBack.ICallBack cb) {
                    cb.onConnectStart();
                    cb.onConnecting();
                }
            });
        }

        @Override
        public void onLinkReady(BLEDevice device) {
            BLEDevice last = LocalDataManager.getLastConnectedDeviceInfo();
            // A device equal to the stored one but without a name takes the name and id kept from
            // the last connection.
            if (last != null && last.equals(device) && device.mDeviceName == null) {
                device.mDeviceName = last.mDeviceName;
                device.mDeviceId = last.mDeviceId;
            }
            LocalDataManager.setLastConnectedDeviceInfo(device);
            // Set before the request, so the first basic-info reply completes the connection with
            // onInitCompleted and onConnectSuccess, and later replies do not.
            initPending = true;
            getBasicInfo();
            // Settings kept while offline are written only for a bound band, as quiet writes. The
            // map is emptied before the writes, so a value whose write fails now is not kept for
            // another try; an unbound band keeps them waiting.
            if (isBind()) {
                List<Object> pending = new ArrayList<>(pendingSettings.values());
                pendingSettings.clear();
                for (Object setting : pending) {
                    writeSetting(nameOf(setting), setting, true);
                }
            }
            BluetoothMonitor.notifyChanged();
        }

        @Override
        public void onLinkLost(BLEDevice device, final boolean wasReady, boolean byUser) {
            // Resets the protocol layer for the lost link, then fails what was waiting on it in
            // order: each unanswered setting, the running sync, the file transfer.
            ProtocolHandler.reset();
            // The queue is emptied before reporting, so a later reply can't be matched to a
            // setting of the old link; each entry is reported as failed, and quiet ones only count
            // down a sync.
            List<SentSetting> unanswered = new ArrayList<>(sentSettings);
            sentSettings.clear();
            for (SentSetting s : unanswered) {
                settingResult(s, false);
            }
            if (syncPara != null) {
                endSync(false);
            }
            if (fileSession != null) {
                fileSession.fail();
            }
            dispatchConnect(new CallBackManager.Event<ConnectCallBack.ICallBack>() {
                @Override
                public void on(ConnectCallBack.ICallBack cb) {
                    // wasReady tells a drop of a working link (onConnectBreak) from an attempt
                    // that never got ready (onConnectFailed).
                    if (wasReady) {
                        cb.onConnectBreak();
                    } else {
                        cb.onConnectFailed();
                    }
                }
            });
            BluetoothMonitor.notifyChanged();
        }
    };

    private static void dispatchConnect(CallBackManager.Event<ConnectCallBack.ICallBack> event) {
        CallBackManager.getInstance().dispatch(ConnectCallBack.ICallBack.class, event);
    }

    // ---------------------------------------------------------------- bind

    public static void bindWithNoRetry() {
        // send gives false only with no link, reported as NOT_CONNECTED; otherwise the answer
        // arrives through onBindReply.
        if (!send(ProtocolHandler.CMD_BIND, "{}")) {
            bindFailed(BindCallBack.BindFailedError.NOT_CONNECTED);
        }
    }

    public static void setBindAuth(int[] code) {
        JsonObject body = new JsonObject();
        // The code travels as a JSON number array, e.g. {1,2,3,4} is sent as {"code":[1,2,3,4]}.
        body.add("code", GSON.toJsonTree(code));
        if (!send(ProtocolHandler.CMD_BIND_AUTH, body.toString())) {
            bindFailed(BindCallBack.BindFailedError.NOT_CONNECTED);
        }
    }

    private static void bindFailed(final BindCallBack.BindFailedError error) {
        CallBackManager.getInstance().dispatch(BindCallBack.class, new CallBackManager.Event<BindCallBack>() {
            @Override
            public void on(BindCallBack cb) {
                cb.onFailed(error);
            }
        });
    }

    /**
     * An "ok" result stores the connected band's MAC as the bind before any listener hears of it.
     * For the auth command any other result is AUTH_CODE_CHECK_FAILED; for the plain bind
     * "need_auth" asks for a code and anything else is a rejection.
     */
    private static void onBindReply(final String result, boolean auth) {
        if ("ok".equals(result)) {
            BLEDevice device = GattClient.getDevice();
            LocalDataManager.setBindMacAddress(device.mDeviceAddress);
        }
        if (auth && !"ok".equals(result)) {
            bindFailed(BindCallBack.BindFailedError.AUTH_CODE_CHECK_FAILED);
            return;
        }
        CallBackManager.getInstance().dispatch(BindCallBack.class, new CallBackManager.Event<BindCallBack>() {
            @Override
            public void on(BindCallBack cb) {
                if ("ok".equals(result)) {
                    cb.onSuccess();
                } else if ("need_auth".equals(result)) {
                    cb.onNeedAuth();
                } else {
                    cb.onReject();
                }
            }
        });
    }

    public static void registerBindCallBack(BindCallBack callBack) {
        CallBackManager.getInstance().register(BindCallBack.class, callBack);
    }

    /** Asks the band to forget the phone; the bind is dropped when the band agrees. */
    public static void unbind(UnbindCallBack.ICallBack callBack) {
        // With no link the caller hears onFailed at once and is not queued.
        if (!isConnected()) {
            if (callBack != null) {
                callBack.onFailed();
            }
            return;
        }
        if (callBack != null) {
            // Queued until the unbind reply; with a null callback the command is still sent.
            unbindCallBacks.add(callBack);
        }
        send(ProtocolHandler.CMD_UNBIND, "{}");
    }

    /** Drops the bind at once, telling the band if it is connected. */
    public static void forceUnbind(UnbindCallBack.ICallBack callBack) {
        // Sent only if connected, since send drops it otherwise; success is reported and the
        // stored MAC cleared whatever the band does.
        send(ProtocolHandler.CMD_UNBIND, "{}");
        if (callBack != null) {
            callBack.onSuccess();
        }
        LocalDataManager.setBindMacAddress("");
    }

    // While the success callbacks run, the band counts as unbound but its MAC is still readable
    // (the app removes the system pairing for it).
    private static boolean unbindConfirmed;

    /**
     * Answers every queued unbind caller with the same result.
     */
    private static void onUnbindReply(boolean ok) {
        List<UnbindCallBack.ICallBack> callBacks = new ArrayList<>(unbindCallBacks);
        unbindCallBacks.clear();
        // Makes isBind read false during the success callbacks while the MAC can still be read.
        unbindConfirmed = ok;
        for (UnbindCallBack.ICallBack cb : callBacks) {
            if (ok) {
                cb.onSuccess();
            } else {
                cb.onFailed();
            }
        }
        if (ok) {
            // The MAC is cleared only after all callbacks have run.
            LocalDataManager.setBindMacAddress("");
        }
        // Reset for either result, so isBind again depends on the stored MAC alone.
        unbindConfirmed = false;
    }

    // ---------------------------------------------------------------- device info

    public static void getBasicInfo() {
        // Also sent by onLinkReady; while initPending is set, its reply completes connection
        // setup.
        send(ProtocolHandler.CMD_BASIC_INFO, "{}");
    }

    public static void getFunctionTables() {
        // These requests are dropped silently with no link, and no callback fires; answers arrive
        // through handle.
        send(ProtocolHandler.CMD_FUNCTION_TABLE, "{}");
    }

    public static void getLiveData() {
        send(ProtocolHandler.CMD_LIVE_DATA, "{}");
    }

    public static void getCanDownloadLangInfo() {
        send(ProtocolHandler.CMD_LANG_INFO, "{}");
    }

    public static void getDeviceHeatLog() {
        send(ProtocolHandler.CMD_HEAT_LOG, "{}");
    }

    public static void registerGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(GetDeviceInfoCallBack.ICallBack.class, callBack);
    }

    public static void unregisterGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(GetDeviceInfoCallBack.ICallBack.class, callBack);
    }

    private static void dispatchInfo(CallBackManager.Event<GetDeviceInfoCallBack.ICallBack> event) {
        CallBackManager.getInstance().dispatch(GetDeviceInfoCallBack.ICallBack.class, event);
    }

    // ---------------------------------------------------------------- settings

    private static String nameOf(Object setting) {
        // The simple class name is both the wire name and the offline key, e.g. a Goal object is
        // sent as "Goal".
        return setting.getClass().getSimpleName();
    }

    /**
     * Writes one setting; the band's answer stores it and reaches the setting callbacks. With no
     * link the callbacks hear of a failure at once and nothing is stored.
     */
    private static void setSetting(Object setting) {
        // A null setting is ignored and no callback fires.
        if (setting == null) {
            return;
        }
        writeSetting(nameOf(setting), setting, false);
    }

    /**
     * Queues a SentSetting and sends {"name":..., "value":...}. A value already in JSON form, as
     * in a sync, is sent as it is; anything else is converted by Gson.
     */
    private static void writeSetting(String name, Object value, boolean quiet) {
        SentSetting sent = new SentSetting(name, value, quiet);
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.add("value", value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        // The link check and the enqueue share one lock with handle's poll, so a setting is queued
        // only if the link was up at that moment.
        synchronized (sentSettings) {
            if (isConnected()) {
                sentSettings.add(sent);
            } else {
                sent = null;
            }
        }
        // No link: reported as failed at once through settingResult, so a quiet one still counts
        // down a running sync.
        if (sent == null) {
            settingResult(new SentSetting(name, value, quiet), false);
            return;
        }
        // If the link drops after the check, send drops the command and the queued entry waits
        // until onLinkLost fails it.
        send(ProtocolHandler.CMD_SETTING, body.toString());
    }

    /** Kept locally now and written to the band when it is connected. */
    private static void setPending(Object setting) {
        // Saved locally first, whether or not the band is reachable.
        LocalDataManager.saveSetting(setting);
        if (isConnected()) {
            writeSetting(nameOf(setting), setting, true);
        } else {
            // Offline: kept under its class name until onLinkReady writes it for a bound band; a
            // later value of the same class replaces the earlier one and keeps its place in the
            // order.
            pendingSettings.put(nameOf(setting), setting);
        }
    }

    /**
     * Finishes one setting: on success it is stored in LocalDataManager, then reported. During a
     * sync a quiet result only counts down configLeft, and outside one a quiet result ends here.
     * SPO2Param and PressureParam answers go to OtherProtocolCallBack with their type; all others
     * go to SettingCallBack with the value.
     */
    @SuppressWarnings("unchecked")
    private static void settingResult(final SentSetting sent, final boolean ok) {
        if (ok) {
            // Alarm and MusicSwitch have their own stores, and a confirmed OneKeyReset clears
            // every stored setting.
            if ("Alarm".equals(sent.name)) {
                LocalDataManager.setAlarm((List<Alarm>) sent.value);
            } else if ("MusicSwitch".equals(sent.name)) {
                LocalDataManager.setMusicSwitch((Boolean) sent.value);
            } else if ("OneKeyReset".equals(sent.name)) {
                LocalDataManager.clearAllSettingPara();
            } else if (!(sent.value instanceof JsonElement) && !(sent.value instanceof Boolean)) {
                LocalDataManager.saveSetting(sent.value);
            }
        }
        // Any quiet answer, ok or not, counts while a sync is writing settings; with 3 stored
        // settings the third answer calls configDone.
        if (syncPara != null && sent.quiet && configLeft > 0) {
            if (--configLeft == 0) {
                configDone();
            }
            return;
        }
        if (sent.quiet) {
            return;
        }
        if (sent.value instanceof SPO2Param || sent.value instanceof PressureParam) {
            final OtherProtocolCallBack.SettingType type = sent.value instanceof SPO2Param
                    ? OtherProtocolCallBack.SettingType.SPO2_PARAM : OtherProtocolCallBack.SettingType.PRESSURE_PARAM;
            CallBackManager.getInstance().dispatch(OtherProtocolCallBack.ICallBack.class, new CallBackManager.Event<OtherProtocolCallBack.ICallBack>() {
                @Override
                public void on(OtherProtocolCallBack.ICallBack cb) {
                    if (ok) {
                        cb.onSuccess(type);
                    } else {
                        cb.onFailed(type);
                    }
                }
            });
            return;
        }
        // Listeners get the value object that was sent, e.g. the Goal, to tell which setting the
        // answer belongs to.
        CallBackManager.getInstance().dispatch(SettingCallBack.ICallBack.class, new CallBackManager.Event<SettingCallBack.ICallBack>() {
            @Override
            public void on(SettingCallBack.ICallBack cb) {
                if (ok) {
                    cb.onSuccess(sent.value);
                } else {
                    cb.onFailed(sent.value);
                }
            }
        });
    }

    public static void registerSettingCallBack(SettingCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(SettingCallBack.ICallBack.class, callBack);
    }

    public static void unregisterSettingCallBack(SettingCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(SettingCallBack.ICallBack.class, callBack);
    }

    public static void registerOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(OtherProtocolCallBack.ICallBack.class, callBack);
    }

    public static void unregisterOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(OtherProtocolCallBack.ICallBack.class, callBack);
    }

    /**
     * Each of these setters sends its model under its class name, and the answer reaches
     * SettingCallBack listeners, or OtherProtocolCallBack for SPO2 and pressure parameters.
     */
    public static void setHeartRateMeasureMode(HeartRateMeasureMode mode) {
        setSetting(mode);
    }

    public static void setHeartRateMeasureModeV3(HeartRateMeasureModeV3 mode) {
        setSetting(mode);
    }

    public static void setBreatheTrain(BreatheTrain breatheTrain) {
        setSetting(breatheTrain);
    }

    public static void setSCreenBrightnessConfig(ScreenBrightness config) {
        setSetting(config);
    }

    public static void setActivitySwitch(ActivitySwitch activitySwitch) {
        setSetting(activitySwitch);
    }

    public static void setDialPlate(DialPlate dialPlate) {
        setSetting(dialPlate);
    }

    public static void setShortCut(ShortCut shortCut) {
        setSetting(shortCut);
    }

    public static void setGoal(Goal goal) {
        setSetting(goal);
    }

    public static void setAlarm(List<Alarm> alarms) {
        // The name is fixed to "Alarm" because nameOf would give the list's class name; a null
        // list is sent, and on success stored, as an empty list.
        writeSetting("Alarm", alarms == null ? new ArrayList<Alarm>() : alarms, false);
    }

    public static void setMedicineReminder(MedicineReminder reminder) {
        setSetting(reminder);
    }

    public static void setUnit(Units units) {
        setSetting(units);
    }

    /**
     * Stored locally now and written when a bound band is connected; quiet, so no setting callback
     * hears the answer.
     */
    public static void setUnitPending(Units units) {
        setPending(units);
    }

    public static void setLongSit(LongSit longSit) {
        setSetting(longSit);
    }

    public static void setWalkReminder(WalkReminder walkReminder) {
        setSetting(walkReminder);
    }

    public static void setHeartRateInterval(HeartRateInterval interval) {
        setSetting(interval);
    }

    public static void setNotDisturbPara(NotDisturbPara para) {
        setSetting(para);
    }

    public static void setUpHandGesture(UpHandGesture gesture) {
        setSetting(gesture);
    }

    public static void setDisplayMode(DisplayMode mode) {
        setSetting(mode);
    }

    public static void setSleepMonitoringPara(SleepMonitoringPara para) {
        setSetting(para);
    }

    /**
     * The answer goes to OtherProtocolCallBack with SPO2_PARAM, not to SettingCallBack.
     */
    public static void setSPO2Param(SPO2Param param) {
        setSetting(param);
    }

    /**
     * Like setUnitPending: kept locally now, written quietly once a bound band is connected.
     */
    public static void setSPO2ParamPending(SPO2Param param) {
        setPending(param);
    }

    public static void setPressureParam(PressureParam param) {
        // The answer goes to OtherProtocolCallBack with PRESSURE_PARAM, not to SettingCallBack.
        setSetting(param);
    }

    public static void setMenstrual(Menstrual menstrual) {
        setSetting(menstrual);
    }

    /** The band drops every setting it holds. */
    public static void setOneKeyReset() {
        // Reported to the setting callbacks; on success LocalDataManager drops every stored
        // setting too.
        writeSetting("OneKeyReset", true, false);
    }

    public static void setMusicSwitch(boolean on) {
        // Quiet: no setting callback fires, but on success the switch is stored.
        writeSetting("MusicSwitch", on, true);
    }

    public static void enterMusicMode() {
        // Quiet with a Boolean value, so nothing is stored and no callback fires; the camera mode
        // calls below behave the same way.
        writeSetting("MusicMode", true, true);
    }

    public static void enterCameraMode() {
        writeSetting("CameraMode", true, true);
    }

    public static void exitCameraMode() {
        writeSetting("CameraMode", false, true);
    }

    // ---------------------------------------------------------------- messages and events

    /** Forwards a phone notification (call, SMS, app message) to the band's screen. */
    public static void setNewMessageDetailInfo(NewMessageInfo info) {
        // The whole object is sent as Gson JSON; with no link it is dropped.
        send(ProtocolHandler.CMD_MESSAGE, GSON.toJson(info));
    }

    /** Raw bytes written as "07-40" style hex. */
    public static void sendCustomBytesDataToDevice(String hex) {
        // The hex text is sent unchanged under "data"; nothing here checks its format.
        JsonObject body = new JsonObject();
        body.addProperty("data", hex);
        send(ProtocolHandler.CMD_CUSTOM_BYTES, body.toString());
    }

    /**
     * These listeners hear the band's key events from onDeviceEvent, e.g. camera, music and volume
     * keys.
     */
    public static void registerDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(DeviceControlAppCallBack.ICallBack.class, callBack);
    }

    public static void unregisterDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(DeviceControlAppCallBack.ICallBack.class, callBack);
    }

    /**
     * These listeners hear any band event whose name is not one of CONTROL_EVENTS.
     */
    public static void registerDeviceParaChangedCallBack(DeviceParaChangedCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(DeviceParaChangedCallBack.ICallBack.class, callBack);
    }

    public static void unregisterDeviceParaChangedCallBack(DeviceParaChangedCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(DeviceParaChangedCallBack.ICallBack.class, callBack);
    }

    public static void registerDeviceLogCallBack(DeviceLogCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(DeviceLogCallBack.ICallBack.class, callBack);
    }

    public static void unregisterDeviceLogCallBack(DeviceLogCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(DeviceLogCallBack.ICallBack.class, callBack);
    }

    /**
     * These listeners also receive the heart-rate zone JSON from AppExchangeReplies, tagged with
     * data type 618.
     */
    public static void registerDeviceResponseCommonCallBack(DeviceResponseCommonCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(DeviceResponseCommonCallBack.ICallBack.class, callBack);
    }

    public static void unregisterDeviceResponseCommonCallBack(DeviceResponseCommonCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(DeviceResponseCommonCallBack.ICallBack.class, callBack);
    }

    public static void registerConnectCallBack(ConnectCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(ConnectCallBack.ICallBack.class, callBack);
    }

    public static void unregisterConnectCallBack(ConnectCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(ConnectCallBack.ICallBack.class, callBack);
    }

    public static void registerScanCallBack(ScanCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(ScanCallBack.ICallBack.class, callBack);
    }

    public static void unregisterScanCallBack(ScanCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(ScanCallBack.ICallBack.class, callBack);
    }

    // ---------------------------------------------------------------- app-driven sport session

    /** op: start, ing, end, pause, resume, hr_interval, notice_stop, notice_pause, notice_resume. */
    public static void sendAppExchange(String op, Object para) {
        // Sent as {"op":..., "para":...}; replies and the band's own notices come back through
        // AppExchangeReplies.
        JsonObject body = new JsonObject();
        body.addProperty("op", op);
        body.add("para", GSON.toJsonTree(para));
        send(ProtocolHandler.CMD_APP_EXCHANGE, body.toString());
    }

    public static void registerAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(AppExchangeDataCallBack.ICallBack.class, callBack);
    }

    public static void unregisterAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(AppExchangeDataCallBack.ICallBack.class, callBack);
    }

    // ---------------------------------------------------------------- sync

    public static void registerSyncConfigCallBack(SyncConfigCallBack.ICallBack callBack) {
        CallBackManager.getInstance().register(SyncConfigCallBack.ICallBack.class, callBack);
    }

    public static void unregisterSyncConfigCallBack(SyncConfigCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unregister(SyncConfigCallBack.ICallBack.class, callBack);
    }

    /**
     * Writes the kept settings first when asked to, then fetches the band's health records into
     * para.iSyncDataListener, reporting progress to para.iSyncProgressListener.
     */
    public static void syncAllData(SyncPara para) {
        // Only one sync at a time: a call during a sync is ignored and its listeners hear nothing.
        if (syncPara != null) {
            return;
        }
        // No link: onFailed at once and no sync is recorded.
        if (!isConnected()) {
            if (para.iSyncProgressListener != null) {
                para.iSyncProgressListener.onFailed();
            }
            return;
        }
        syncPara = para;
        // The timeout covers the whole sync, config writes included; if it runs out, syncTimeout
        // ends the sync as failed.
        CallBackManager.getInstance().post(syncTimeout, para.timeoutMillisecond);
        // Without config sync the data fetch starts at once.
        if (!para.isNeedSyncConfigData) {
            send(ProtocolHandler.CMD_SYNC, "{}");
            return;
        }
        Map<String, Object> settings = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : LocalDataManager.getAllSettingJson().entrySet()) {
            // Each stored setting is kept as JSON text and parsed back here, so writeSetting sends
            // it unchanged under its stored name.
            settings.put(e.getKey(), new JsonParser().parse(e.getValue()));
        }
        // Counted before any write, since a write that fails at once counts down in settingResult;
        // with nothing stored the fetch starts right away.
        configLeft = settings.size();
        if (configLeft == 0) {
            configDone();
            return;
        }
        for (Map.Entry<String, Object> e : settings.entrySet()) {
            writeSetting(e.getKey(), e.getValue(), true);
        }
    }

    /**
     * Runs after the last config answer, whatever the individual results were, and then starts the
     * data fetch.
     */
    private static void configDone() {
        CallBackManager.getInstance().dispatch(SyncConfigCallBack.ICallBack.class, new CallBackManager.Event<SyncConfigCallBack.ICallBack>() {
            @Override
            public void on(SyncConfigCallBack.ICallBack cb) {
                cb.onSuccess();
            }
        });
        send(ProtocolHandler.CMD_SYNC, "{}");
    }

    /**
     * Clears the sync and its timeout before telling the listener, so the listener may start a new
     * sync from onSuccess or onFailed.
     */
    private static void endSync(boolean ok) {
        SyncPara para = syncPara;
        syncPara = null;
        configLeft = 0;
        CallBackManager.getInstance().cancel(syncTimeout);
        if (para == null || para.iSyncProgressListener == null) {
            return;
        }
        if (ok) {
            para.iSyncProgressListener.onSuccess();
        } else {
            para.iSyncProgressListener.onFailed();
        }
    }

    /**
     * Data that arrives with no sync running is dropped. Records go to SyncRecords for the data
     * listener, and a "progress" field, when present, goes to the progress listener as an int.
     */
    private static void onSyncData(JsonObject msg) {
        if (syncPara == null) {
            return;
        }
        if (syncPara.iSyncDataListener != null) {
            SyncRecords.deliver(syncPara.iSyncDataListener, msg);
        }
        if (syncPara.iSyncProgressListener != null && msg.has("progress")) {
            syncPara.iSyncProgressListener.onProgress(msg.get("progress").getAsInt());
        }
    }

    // ---------------------------------------------------------------- firmware update and files

    public static void addDFUStateListener(BleDFUState.IListener listener) {
        CallBackManager.getInstance().register(BleDFUState.IListener.class, listener);
    }

    public static void removeDFUStateListener(BleDFUState.IListener listener) {
        CallBackManager.getInstance().unregister(BleDFUState.IListener.class, listener);
    }

    /**
     * Firmware takes the same FileSession path as other files but without an
     * IFileTransferListener, so only BleDFUState listeners hear progress and result; onPrepare
     * comes before start checks the link or reads the file.
     */
    public static void startDFU(BleDFUConfig config) {
        final FileSession session = new FileSession(FileTransferConfig.TYPE_FIRMWARE, config.getFilePath(), null, null);
        session.dfu(new CallBackManager.Event<BleDFUState.IListener>() {
            @Override
            public void on(BleDFUState.IListener l) {
                l.onPrepare();
            }
        });
        session.start();
    }

    /**
     * Only a firmware transfer can be cancelled here. fileSession is cleared first, so the band's
     * reply to the cancel end is ignored by onFileReply.
     */
    public static void cancelDFU() {
        FileSession session = fileSession;
        if (session != null && session.type == FileTransferConfig.TYPE_FIRMWARE) {
            fileSession = null;
            send(ProtocolHandler.CMD_FILE_END, "{\"cancel\":true}");
            session.dfu(new CallBackManager.Event<BleDFUState.IListener>() {
                @Override
                public void on(BleDFUState.IListener l) {
                    l.onCanceled();
                }
            });
        }
    }

    public static void startTranCommonFile(FileTransferConfig config) {
        // The listener hears onStart before start checks anything, so a refused start gives
        // onStart followed by onFailed.
        FileSession session = new FileSession(config.fileType, config.filePath, config.firmwareSpecName, config.iFileTransferListener);
        if (session.listener != null) {
            session.listener.onStart();
        }
        session.start();
    }

    /** One file on its way to the band, in chunks the band acknowledges one by one. */
    private static class FileSession {
        /**
         * Only firmware sessions report to BleDFUState listeners; any other type is announced to
         * the band as "language".
         */
        final int type;
        final String path;
        final String name;
        final IFileTransferListener listener;
        /**
         * The whole file, read in start; offsets in the band's replies index into it.
         */
        byte[] data;

        FileSession(int type, String path, String name, IFileTransferListener listener) {
            this.type = type;
            this.path = path;
            this.name = name;
            this.listener = listener;
        }

        /**
         * Dispatches to DFU listeners only for firmware sessions; for other types the event is
         * dropped.
         */
        void dfu(CallBackManager.Event<BleDFUState.IListener> event) {
            if (type == FileTransferConfig.TYPE_FIRMWARE) {
                CallBackManager.getInstance().dispatch(BleDFUState.IListener.class, event);
            }
        }

        void start() {
            // A transfer already running also fails this one with NOT_CONNECTED; the running one
            // is untouched because fail clears fileSession only when it holds this session.
            if (fileSession != null || !isConnected()) {
                fail(BleDFUState.FailReason.NOT_CONNECTED, "not connected");
                return;
            }
            try {
                // The whole file is read into memory before anything is sent.
                data = readFile(path);
            } catch (IOException e) {
                fail(BleDFUState.FailReason.FILE_NOT_FOUND, "file not found: " + path);
                return;
            }
            // Set before the start command so that the band's reply finds this session in
            // onFileReply.
            fileSession = this;
            JsonObject body = new JsonObject();
            body.addProperty("type", type == FileTransferConfig.TYPE_FIRMWARE ? "firmware" : "language");
            // An explicit name overrides the file's own, e.g. path "/x/fw.bin" with no name is
            // announced as "fw.bin".
            body.addProperty("name", name != null ? name : new File(path).getName());
            body.addProperty("size", data.length);
            send(ProtocolHandler.CMD_FILE_START, body.toString());
        }

        /**
         * Sends the chunk that starts at offset, or the end command once offset reaches the file
         * size. The band's reply to each chunk carries the offset of the next one, which drives
         * the following call through progress.
         */
        void sendFrom(int offset) {
            if (offset >= data.length) {
                send(ProtocolHandler.CMD_FILE_END, "{}");
                return;
            }
            // At offset 2048 of a 2500-byte file this sends the last 452 bytes, Base64-encoded
            // without line breaks.
            int len = Math.min(FILE_CHUNK, data.length - offset);
            JsonObject body = new JsonObject();
            body.addProperty("offset", offset);
            body.addProperty("data", Base64.encodeToString(data, offset, len, Base64.NO_WRAP));
            send(ProtocolHandler.CMD_FILE_DATA, body.toString());
        }

        void progress(final int offset) {
            // Share of the file acknowledged, computed in long so large files don't overflow:
            // offset 1024 of 2500 gives 40. An empty file counts as 100.
            final int percent = data.length == 0 ? 100 : (int) (offset * 100L / data.length);
            if (listener != null) {
                listener.onProgress(percent);
            }
            dfu(new CallBackManager.Event<BleDFUState.IListener>() {
                @Override
                public void on(BleDFUState.IListener l) {
                    l.onProgress(percent);
                }
            });
            // Progress is reported before the next chunk is sent.
            sendFrom(offset);
        }

        void done() {
            // Cleared before reporting, so a listener may start another transfer from onSuccess.
            fileSession = null;
            if (listener != null) {
                listener.onSuccess();
            }
            dfu(new CallBackManager.Event<BleDFUState.IListener>() {
                @Override
                public void on(BleDFUState.IListener l) {
                    l.onSuccess();
                }
            });
        }

        /**
         * Used by onLinkLost when the link drops in the middle of a transfer.
         */
        void fail() {
            fail(BleDFUState.FailReason.TRANSFER_FAILED, "transfer failed");
        }

        void fail(final BleDFUState.FailReason reason, String error) {
            if (fileSession == this) {
                fileSession = null;
            }
            if (listener != null) {
                listener.onFailed(error);
            }
            dfu(new CallBackManager.Event<BleDFUState.IListener>() {
                @Override
                public void on(BleDFUState.IListener l) {
                    l.onFailed(reason);
                }
            });
        }
    }

    /**
     * Relative paths are taken inside the app's files directory. The array is sized from
     * file.length(); a missing file has length 0, and then the stream throws
     * FileNotFoundException, an IOException that start reports as FILE_NOT_FOUND.
     */
    private static byte[] readFile(String path) throws IOException {
        if (path == null) {
            throw new IOException("no file");
        }
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(CommonUtils.getContext().getFilesDir(), path);
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the array is full or the
            // stream ends; a file that shrank meanwhile leaves zero bytes at the end.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return data;
    }

    /**
     * Routes the band's file replies to the current session; replies that arrive with no session,
     * e.g. after cancelDFU, are ignored.
     */
    private static void onFileReply(int cmd, JsonObject msg) {
        FileSession session = fileSession;
        if (session == null) {
            return;
        }
        // A reply with no "result" counts as accepted; any other result than "ok" fails the
        // session with that text as the error.
        boolean ok = !msg.has("result") || "ok".equals(msg.get("result").getAsString());
        if (!ok) {
            session.fail(BleDFUState.FailReason.DEVICE_REJECTED, msg.get("result").getAsString());
        } else if (cmd == ProtocolHandler.CMD_FILE_START) {
            // Start accepted: DFU listeners hear onDeviceInDFUMode, and the first chunk goes out.
            session.dfu(new CallBackManager.Event<BleDFUState.IListener>() {
                @Override
                public void on(BleDFUState.IListener l) {
                    l.onDeviceInDFUMode();
                }
            });
            session.sendFrom(0);
        } else if (cmd == ProtocolHandler.CMD_FILE_DATA) {
            session.progress(msg.get("offset").getAsInt());
        } else {
            // Only the end command is left here: the band has confirmed the whole file.
            session.done();
        }
    }

    // ---------------------------------------------------------------- protocol plumbing

    private static boolean send(int cmd, String json) {
        // Every command passes through here: with no link it is dropped and false is returned, and
        // only the two bind methods act on that result.
        if (!isConnected()) {
            return false;
        }
        ProtocolHandler.send(cmd, json);
        return true;
    }

    /** Writes the protocol's packets to the band and turns its messages into callbacks. */
    private static final ProtocolHandler.Listener RECEIVER = new ProtocolHandler.Listener() {
        // ProtocolHandler hands over encoded packets for GattClient to write to the band.
        @Override
        public void writePacket(byte[] packet) {
            GattClient.write(packet);
        }

        // Each incoming message arrives as a command number and its JSON text.
        @Override
        public void onReceive(int cmd, String json) {
            handle(cmd, json);
        }
    };

    private static void handle(int cmd, String json) {
        // Every reply body must be a JSON object; it is parsed once here and each case reads only
        // its own fields.
        JsonObject msg = new JsonParser().parse(json).getAsJsonObject();
        switch (cmd) {
            case ProtocolHandler.CMD_BASIC_INFO:
                final BasicInfo basicInfo = GSON.fromJson(msg, BasicInfo.class);
                LocalDataManager.setBasicInfo(basicInfo);
                BLEDevice device = LocalDataManager.getLastConnectedDeviceInfo();
                if (device != null) {
                    // The band's id goes into the stored last device, where onLinkReady can
                    // restore it on the next link.
                    device.mDeviceId = basicInfo.deivceId;
                    LocalDataManager.setLastConnectedDeviceInfo(device);
                }
                dispatchInfo(new CallBackManager.Event<GetDeviceInfoCallBack.ICallBack>() {
                    @Override
                    public void on(GetDeviceInfoCallBack.ICallBack cb) {
                        cb.onGetBasicInfo(basicInfo);
                    }
                });
                if (initPending) {
                    initPending = false;
                    dispatchConnect(new CallBackManager.Event<ConnectCallBack.ICallBack>() {
                        @Override
                        public void on(ConnectCallBack.ICallBack cb) {
                            cb.onInitCompleted();
                            cb.onConnectSuccess();
                        }
                    });
                }
                break;
            case ProtocolHandler.CMD_FUNCTION_TABLE:
                // The feature table is stored as well as passed on; live data and language info
                // below are only passed on.
                final SupportFunctionInfo functionInfo = GSON.fromJson(msg, SupportFunctionInfo.class);
                LocalDataManager.setSupportFunctionInfo(functionInfo);
                dispatchInfo(new CallBackManager.Event<GetDeviceInfoCallBack.ICallBack>() {
                    @Override
                    public void on(GetDeviceInfoCallBack.ICallBack cb) {
                        cb.onGetFunctionTable(functionInfo);
                    }
                });
                break;
            case ProtocolHandler.CMD_LIVE_DATA:
                final LiveData liveData = GSON.fromJson(msg, LiveData.class);
                dispatchInfo(new CallBackManager.Event<GetDeviceInfoCallBack.ICallBack>() {
                    @Override
                    public void on(GetDeviceInfoCallBack.ICallBack cb) {
                        cb.onGetLiveData(liveData);
                    }
                });
                break;
            case ProtocolHandler.CMD_LANG_INFO:
                final CanDownLangInfo langInfo = GSON.fromJson(msg, CanDownLangInfo.class);
                dispatchInfo(new CallBackManager.Event<GetDeviceInfoCallBack.ICallBack>() {
                    @Override
                    public void on(GetDeviceInfoCallBack.ICallBack cb) {
                        cb.onGetCanDownloadLangInfo(langInfo);
                    }
                });
                break;
            case ProtocolHandler.CMD_BIND:
            case ProtocolHandler.CMD_BIND_AUTH:
                // Plain bind and auth replies share one handler; the flag decides how a result
                // other than "ok" is read.
                onBindReply(msg.get("result").getAsString(), cmd == ProtocolHandler.CMD_BIND_AUTH);
                break;
            case ProtocolHandler.CMD_UNBIND:
                onUnbindReply("ok".equals(msg.get("result").getAsString()));
                break;
            case ProtocolHandler.CMD_SETTING:
                SentSetting sent;
                synchronized (sentSettings) {
                    // A reply with nothing queued, e.g. after onLinkLost emptied the queue, is
                    // ignored.
                    sent = sentSettings.poll();
                }
                if (sent != null) {
                    settingResult(sent, "ok".equals(msg.get("result").getAsString()));
                }
                break;
            case ProtocolHandler.CMD_SYNC_DATA:
                onSyncData(msg);
                break;
            case ProtocolHandler.CMD_SYNC_END:
                // An end reply with no sync running only clears the counter and the timeout.
                endSync("ok".equals(msg.get("result").getAsString()));
                break;
            case ProtocolHandler.CMD_FILE_START:
            case ProtocolHandler.CMD_FILE_DATA:
            case ProtocolHandler.CMD_FILE_END:
                onFileReply(cmd, msg);
                break;
            case ProtocolHandler.CMD_HEAT_LOG:
                // A missing "log" reaches listeners as an empty string.
                final String log = msg.has("log") ? msg.get("log").getAsString() : "";
                CallBackManager.getInstance().dispatch(DeviceLogCallBack.ICallBack.class, new CallBackManager.Event<DeviceLogCallBack.ICallBack>() {
                    @Override
                    public void on(DeviceLogCallBack.ICallBack cb) {
                        cb.onGetHeatLog(log);
                    }
                });
                break;
            case ProtocolHandler.CMD_DEVICE_EVENT:
                onDeviceEvent(msg);
                break;
            case ProtocolHandler.CMD_APP_EXCHANGE:
                AppExchangeReplies.deliver(msg);
                break;
            default:
                break;
        }
    }

    /** The band's key events, in the order of DeviceControlEventType. */
    private static final String[] CONTROL_EVENTS = {"camera", "photo", "music_play_pause", "music_next",
            "music_previous", "volume_up", "volume_down"};

    /**
     * Known key event names map by their index onto DeviceControlEventType, e.g. "music_next" is
     * index 3 and gives values()[3]; any other event is read as a changed band parameter.
     */
    private static void onDeviceEvent(JsonObject msg) {
        String event = msg.get("event").getAsString();
        final int key = Arrays.asList(CONTROL_EVENTS).indexOf(event);
        if (key >= 0) {
            CallBackManager.getInstance().dispatch(DeviceControlAppCallBack.ICallBack.class, new CallBackManager.Event<DeviceControlAppCallBack.ICallBack>() {
                @Override
                public void on(DeviceControlAppCallBack.ICallBack cb) {
                    cb.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.values()[key]);
                }
            });
        } else {
            final DeviceChangedPara para = GSON.fromJson(msg, DeviceChangedPara.class);
            CallBackManager.getInstance().dispatch(DeviceParaChangedCallBack.ICallBack.class, new CallBackManager.Event<DeviceParaChangedCallBack.ICallBack>() {
                @Override
                public void on(DeviceParaChangedCallBack.ICallBack cb) {
                    cb.onChanged(para);
                }
            });
        }
    }

    static JsonArray array(JsonObject msg, String key) {
        // The array under key, or an empty one when the key is missing or holds something else, so
        // callers can loop without checks.
        return msg.has(key) && msg.get(key).isJsonArray() ? msg.getAsJsonArray(key) : new JsonArray();
    }
}
