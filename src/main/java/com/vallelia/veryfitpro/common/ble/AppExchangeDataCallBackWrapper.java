/*
 * Implements every sport-session callback of AppExchangeDataCallBack.ICallBack with an empty body.
 * A subclass overrides only what it handles and is registered with
 * BleSdkWrapper.registerAppExchangeDataCallBack.
 */
package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;

/**
 * No-op sport-session callback; subclasses override the replies they need.
 */
public class AppExchangeDataCallBackWrapper implements AppExchangeDataCallBack.ICallBack {
    @Override
    public void onReplyExchangeDataStart(AppExchangeDataStartDeviceReplyData data) {
    }

    @Override
    public void onReplyExchangeDateIng(AppExchangeDataIngDeviceReplyData data) {
    }

    @Override
    public void onReplyExchangeDateStop(AppExchangeDataStopDeviceReplyData data) {
    }

    @Override
    public void onReplyExchangeDatePause(AppExchangeDataPauseDeviceReplyData data) {
    }

    @Override
    public void onReplyExchangeDateResume(AppExchangeDataResumeDeviceReplyData data) {
    }

    @Override
    public void onDeviceNoticeAppStop(DeviceNoticeAppExchangeDataStopPara para) {
    }

    @Override
    public void onDeviceNoticeAppPause(DeviceNoticeAppExchangeDataPausePara para) {
    }

    @Override
    public void onDeviceNoticeAppResume(DeviceNoticeAppExchangeDataResumePara para) {
    }
}
