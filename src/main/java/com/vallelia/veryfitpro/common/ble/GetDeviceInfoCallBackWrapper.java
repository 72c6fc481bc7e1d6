/*
 * Adapts the SDK device-info callback to the app's timeout callback base. Most info replies
 * unregister the instance from BleSdkWrapper and call success(), so each registration serves one
 * reply. Live data calls success() but stays registered, so one instance can serve repeated
 * polling. timeOut() only unregisters, and the language, version-summary and flash-bin replies are
 * ignored so subclasses can override them.
 */
package com.vallelia.veryfitpro.common.ble;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.log.MouldLogUtil;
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
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;

public class GetDeviceInfoCallBackWrapper extends TimeOutCallback implements GetDeviceInfoCallBack.ICallBack {
    /**
     * Passes the view on to TimeOutCallback; the no-argument constructor below passes none.
     */
    public GetDeviceInfoCallBackWrapper(IDeviceSetView iBaseView) {
        super(iBaseView);
    }

    public GetDeviceInfoCallBackWrapper() {
        super();
    }
    @Override
    public void onGetBasicInfo(BasicInfo basicInfo) {

        LogUtil.dAndSave("onGetBasicInfo" + (basicInfo != null ? basicInfo.toString() : " basicInfo is null"), Constants.SYCN_PATH);

        BleSdkWrapper.unregisterGetDeviceInfoCallBack(this);
        success();
    }

    @Override
    public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {
        // A null function table returns before unregistering, so the callback stays registered for
        // another reply.
        if (supportFunctionInfo == null) {
            return;
        }

        MouldLogUtil.p(Constants.SYCN_PATH, "onGetFunctionTable", supportFunctionInfo.toString());

        BleSdkWrapper.unregisterGetDeviceInfoCallBack(this);
        success();
    }

    @Override
    public void onGetTime(SystemTime systemTime) {
        BleSdkWrapper.unregisterGetDeviceInfoCallBack(this);
        success();
    }

    @Override
    public void onGetMacAddress(String mac) {
        MouldLogUtil.p(Constants.SYCN_PATH, "onGetMacAddress", mac == null ? "mac is null" : mac);
        BleSdkWrapper.unregisterGetDeviceInfoCallBack(this);
        success();
    }

    @Override
    public void onGetBatteryInfo(BatteryInfo batteryInfo) {
        BleSdkWrapper.unregisterGetDeviceInfoCallBack(this);
        success();
    }

    @Override
    public void onGetSNInfo(SNInfo snInfo) {
        BleSdkWrapper.unregisterGetDeviceInfoCallBack(this);
        success();
    }

    @Override
    public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo) {
        BleSdkWrapper.unregisterGetDeviceInfoCallBack(this);
        success();
    }

    /**
     * Does not unregister, unlike the other handlers, so repeated live-data replies keep reaching
     * the same instance.
     */
    @Override
    public void onGetLiveData(LiveData liveData) {
        success();
    }

    @Override
    public void onGetHIDInfo(HIDInfo hidInfo) {
        success();
        BleSdkWrapper.unregisterGetDeviceInfoCallBack(this);

    }

    @Override
    public void onGetActivityCount(ActivityDataCount activityDataCount) {
        success();
        MouldLogUtil.p(Constants.SYCN_PATH, "onGetActivityCount", activityDataCount.toString());
        BleSdkWrapper.unregisterGetDeviceInfoCallBack(this);
    }

    @Override
    public void onGetCanDownloadLangInfo(CanDownLangInfo canDownLangInfo) {
    }

    @Override
    public void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 canDownLangInfo) {
    }

    /**
     * On timeout the instance is only unregistered; success() is not called.
     */
    @Override
    protected void timeOut() {

        BleSdkWrapper.unregisterGetDeviceInfoCallBack(this);

    }

    public void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo info){

    }

    @Override
    public void onGetFlashBinInfo(FlashBinInfo info) {

    }


}
