/*
 * Routes every band operation the app needs through static calls to BLEManager and
 * LocalDataManager. Connection, info, bind, sync and sport-session callbacks are registered here,
 * and replies reach whichever are registered. Sport-session commands are sent as a string name
 * plus a payload, either an SDK model or a map built by time. Unit and function-table reads come
 * from the SDK's local store, not from the band.
 */
package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.PressureParam;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's single way into the band SDK.
 */
public class BleSdkWrapper {

    public static boolean isBind() {
        return BLEManager.isBind();
    }

    public static boolean isConnected() {
        return BLEManager.isConnected();
    }

    public static void autoConnect() {
        BLEManager.autoConnect();
    }

    public static void connect(BLEDevice device) {
        BLEManager.connect(device);
    }

    public static void disConnect() {
        BLEManager.disConnect();
    }

    public static void unbind(UnbindCallBack.ICallBack callBack) {
        BLEManager.unbind(callBack);
    }

    public static void forceUnbind(UnbindCallBack.ICallBack callBack) {
        BLEManager.forceUnbind(callBack);
    }

    public static String getBindMac() {
        // Read from local storage, without asking the band.
        return LocalDataManager.getBindMacAddress();
    }

    public static void getBasicInfo() {
        BLEManager.getBasicInfo();
    }

    public static void getFunctionTables(GetDeviceInfoCallBackWrapper callBack) {
        // The callback is registered before the request so the reply is delivered to it; it stays
        // registered afterwards.
        BLEManager.registerGetDeviceInfoCallBack(callBack);
        BLEManager.getFunctionTables();
    }

    public static void getLiveData() {
        BLEManager.getLiveData();
    }

    /** The band's function table, or an empty one (nothing supported) before the first connect. */
    public static SupportFunctionInfo getSupportFunctionInfo() {
        SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
        // When nothing is stored, a fresh object comes back on each call, so changes to it are not
        // kept.
        return info == null ? new SupportFunctionInfo() : info;
    }

    public static Units getUnits() {
        return LocalDataManager.getUnits();
    }

    /** 1 kg, 2 lb, 3 st. */
    public static int getWeightUnit() {
        return getUnits().weight;
    }

    public static boolean isDistUnitKm() {
        // Any value but 2 counts as km: dist 1 gives true, dist 2 gives false.
        return getUnits().dist != 2;
    }

    public static void registerConnectCallBack(BaseConnCallBack callBack) {
        // A registered callback keeps receiving events until unregistered with the same instance.
        BLEManager.registerConnectCallBack(callBack);
    }

    public static void unregisterConnectCallBack(BaseConnCallBack callBack) {
        BLEManager.unregisterConnectCallBack(callBack);
    }

    public static void registerGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        BLEManager.registerGetDeviceInfoCallBack(callBack);
    }

    public static void unregisterGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        BLEManager.unregisterGetDeviceInfoCallBack(callBack);
    }

    public static void registerBindCallBack(BindCallBackWrapper callBack) {
        BLEManager.registerBindCallBack(callBack);
    }

    public static void registerSyncConfigCallBack(IConfigCallBackWrapper callBack) {
        BLEManager.registerSyncConfigCallBack(callBack);
    }

    public static void syncAllData(SyncPara syncPara) {
        BLEManager.syncAllData(syncPara);
    }

    public static void registerOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        BLEManager.registerOtherProtocolCallBack(callBack);
    }

    public static void unregisterOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        BLEManager.unregisterOtherProtocolCallBack(callBack);
    }

    public static void setSPO2Param(SPO2Param param) {
        BLEManager.setSPO2Param(param);
    }

    public static void setPressureParam(PressureParam param) {
        BLEManager.setPressureParam(param);
    }

    public static void setOneKeyReset() {
        BLEManager.setOneKeyReset();
    }

    // ------------------------------------------------ app-driven sport session

    public static void registerAppExchangeDataCallBack(AppExchangeDataCallBackWrapper callBack) {
        BLEManager.registerAppExchangeDataCallBack(callBack);
    }

    public static void unregisterAppExchangeDataCallBack(AppExchangeDataCallBackWrapper callBack) {
        BLEManager.unregisterAppExchangeDataCallBack(callBack);
    }

    public static void appSwitchDataStart(AppExchangeDataStartPara para) {
        // Session commands share one SDK entry point, told apart by the name string: start, ing,
        // pause, resume, hr_interval, end and the three notice replies.
        BLEManager.sendAppExchange("start", para);
    }

    public static void appSwitchDataIng(AppExchangeDataIngPara para) {
        BLEManager.sendAppExchange("ing", para);
    }

    public static void appSwitchPause(int day, int hour, int minute, int second) {
        // Pause, resume and the heart-rate interval request all carry only the day, hour, minute
        // and second map.
        BLEManager.sendAppExchange("pause", time(day, hour, minute, second));
    }

    public static void appSwitchRestore(int day, int hour, int minute, int second) {
        BLEManager.sendAppExchange("resume", time(day, hour, minute, second));
    }

    public static void getSportHeartRateIntervalData(int day, int hour, int minute, int second) {
        BLEManager.sendAppExchange("hr_interval", time(day, hour, minute, second));
    }

    public static void appSwitchDataEnd(int day, int hour, int minute, int second, int sportType, int duration,
                                        int calories, int distance, int isSave) {
        // Payload order comes from the LinkedHashMap: day, hour, minute, second, then sportType,
        // duration, calories, distance and is_save; isSave is sent unchanged under the key
        // is_save.
        Map<String, Integer> para = time(day, hour, minute, second);
        para.put("sportType", sportType);
        para.put("duration", duration);
        para.put("calories", calories);
        para.put("distance", distance);
        para.put("is_save", isSave);
        BLEManager.sendAppExchange("end", para);
    }

    public static void replyDeviceNoticeAppExchangeDataStop(DeviceNoticeAppExchangeDataStopAppReplyData reply) {
        // Answers the band's own stop notice, which arrives in onDeviceNoticeAppStop.
        BLEManager.sendAppExchange("notice_stop_reply", reply);
    }

    public static void replyDeviceNoticeAppExchangeDataPause(DeviceNoticeAppExchangeDataPauseAppReplyData reply) {
        BLEManager.sendAppExchange("notice_pause_reply", reply);
    }

    public static void replyDeviceNoticeAppExchangeDataResume(DeviceNoticeAppExchangeDataResumeAppReplyData reply) {
        BLEManager.sendAppExchange("notice_resume_reply", reply);
    }

    private static Map<String, Integer> time(int day, int hour, int minute, int second) {
        // LinkedHashMap keeps keys in insertion order, so every payload starts with day, hour,
        // minute, second.
        Map<String, Integer> para = new LinkedHashMap<>();
        para.put("day", day);
        para.put("hour", hour);
        para.put("minute", minute);
        para.put("second", second);
        return para;
    }
}
