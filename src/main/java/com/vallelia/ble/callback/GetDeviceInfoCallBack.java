/*
 * Receives the band's answers to info queries, with one method and one model type per kind of
 * answer. As a plain interface with no default methods, an implementer must provide all fourteen
 * methods, even those for queries it never sends. The MAC address comes as a String and every
 * other answer as a model.
 */
package com.vallelia.ble.callback;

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

public class GetDeviceInfoCallBack {
    public interface ICallBack {
        void onGetLiveData(LiveData liveData);

        void onGetBasicInfo(BasicInfo basicInfo);

        void onGetBatteryInfo(BatteryInfo batteryInfo);

        void onGetHIDInfo(HIDInfo hidInfo);

        void onGetSNInfo(SNInfo snInfo);

        void onGetFlashBinInfo(FlashBinInfo info);

        void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo info);

        /**
         * The V3 form of the same answer arrives at the next method, as CanDownLangInfoV3 instead.
         */
        void onGetCanDownloadLangInfo(CanDownLangInfo canDownLangInfo);

        void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 canDownLangInfo);

        void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo);

        void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo);

        void onGetActivityCount(ActivityDataCount activityDataCount);

        void onGetMacAddress(String mac);

        void onGetTime(SystemTime systemTime);
    }
}
