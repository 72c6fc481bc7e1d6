/*
 * Runs the settings screen's destructive data operations on background threads. clearLocalData
 * deletes stored health and weight data and caches, then signals completion through an EventBus
 * string event and, if a view is attached, through clearDataSuccess. resetAppData first asks the
 * BLE SDK to unbind the device, and on success or failure alike wipes pairing, databases, caches
 * and both preference stores before posting its own EventBus event. clearSystemPairing removes the
 * system Bluetooth bond for the stored bound MAC address.
 */
package com.vallelia.veryfitpro.module.me;

import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.SharePreferenceUtils;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.backup.ProHealthDataBackUpManager;
import com.vallelia.veryfitpro.data.database.ProDbUtils;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProWeightData;
import com.vallelia.veryfitpro.util.BluetoothHelper;
import com.vallelia.veryfitpro.util.DebugLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemSettingsPresenter extends MineInfoMainPresenter {

    public void clearLocalData() {
        // Runs on a new thread so the deletes stay off the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                long startTime = System.currentTimeMillis();

                //删除所有的健康数据
                ProHealthDataManager.deleteAllHealthData();

                //清空缓存
                ProHealthDataBackUpManager.clearCache();

                //删除体重数据
                List<ProWeightData> proWeightAllData = ProHealthDataManager.getProWeightAllData();
                // Weight records are removed one day at a time from the list read here; null
                // entries in the list are skipped, and a null list deletes nothing.
                if (proWeightAllData != null) {
                    for (ProWeightData proWeightDatum : proWeightAllData) {
                        if (proWeightDatum != null) {
                            ProHealthDataManager.deleteProWeightByDay(proWeightDatum.year, proWeightDatum.month, proWeightDatum.day);
                        }
                    }
                }

                CacheHelper.getInstance().clearCache();

                long endTimme = System.currentTimeMillis();
                // Logs elapsed time in seconds: 2500 ms gives 2.5.
                DebugLog.d("删除数据用时===> " + (endTimme - startTime) / 1000.0f + "秒");
                EventBus.getDefault().post("clear_localData_success");
                CacheHelper.getInstance().setNeedRefreshTimeLineData(true);
                // The view callback is posted through the inherited handler, and only while a view
                // is attached, so a closed screen gets no callback.
                if (isAttachView()){
                    handler.post(() -> mWeak.get().clearDataSuccess());
                }
            }
        }).start();
    }

    public void resetAppData() {
        // The unbind runs on a new thread; the wipe below happens in its callback, not when this
        // method returns.
        new Thread(() -> BleSdkWrapper.unbind(new UnbindCallBack.ICallBack() {
            @Override
            public void onSuccess() {
                clearSystemPairing();
                ProHealthDataManager.deleteAllHealthData();
                ProDbUtils.getDaoSession().getProWeightDataDao().deleteAll();
                ProHealthDataBackUpManager.clearCache();
                CacheHelper.getInstance().clearCache();
                SharePreferenceUtils.clear();
                SPUtils.clear();
                EventBus.getDefault().post("reset_app_success");
            }

            @Override
            public void onFailed() {
                // Failure runs the same full wipe as success, so the reset goes ahead even when
                // the device could not be unbound.
                clearSystemPairing();
                ProHealthDataManager.deleteAllHealthData();
                ProDbUtils.getDaoSession().getProWeightDataDao().deleteAll();
                ProHealthDataBackUpManager.clearCache();
                CacheHelper.getInstance().clearCache();
                SharePreferenceUtils.clear();
                SPUtils.clear();
                EventBus.getDefault().post("reset_app_success");
            }
        })).start();

    }

    public static void clearSystemPairing() {
        // Looks up the system's bonded device for the bound MAC address and removes that bond.
        BluetoothHelper.removeBoundDevice(BluetoothHelper.getBoundDevice(BleSdkWrapper.getBindMac()));
    }
}
