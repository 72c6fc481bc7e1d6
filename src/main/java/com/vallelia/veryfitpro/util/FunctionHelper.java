/*
 * Caches the bound band's function table in a static field, and each feature check reads one or
 * two of its flags.
 */
package com.vallelia.veryfitpro.util;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;

/**
 * What the bound band supports, from its function table (kept until refreshSupportFunctionInfo
 * reloads it). With no table every feature reads as unsupported.
 */
public class FunctionHelper {
    /**
     * Shared by all callers and replaced only by refreshSupportFunctionInfo.
     */
    private static SupportFunctionInfo info;

    public static void refreshSupportFunctionInfo() {
        info = LocalDataManager.getSupportFunctionInfo();
    }

    /**
     * Loads lazily on first use. While the load keeps returning null, each call tries again and
     * returns a new default object, so a table stored later is still picked up.
     */
    private static SupportFunctionInfo info() {
        if (info == null) {
            refreshSupportFunctionInfo();
        }
        return info != null ? info : new SupportFunctionInfo();
    }

    public static boolean isHr() {
        // True when the band reports either heart-rate flag.
        return info().heartRate || info().v3HeartRate;
    }

    public static boolean isV3Hr() {
        return info().v3HeartRate;
    }

    public static boolean isSleepMonitor() {
        return info().sleepMonitor;
    }

    public static boolean isFactoryReset() {
        return info().factoryReset;
    }

    public static boolean isSupportSPOParamSet() {
        return info().ex_main3_spo2_data;
    }

    public static boolean isActivitySwitch() {
        return info().activitySwitch;
    }

    public static boolean is205UpHand() {
        return info().upHand205;
    }

    public static boolean isBleControlMusic() {
        return info().bleControlMusic;
    }

    public static boolean isOutDoorRun() {
        return info().outdoorRun;
    }

    public static boolean isOutDoorWalk() {
        return info().outdoorWalk;
    }

    public static boolean isOutDoorCycle() {
        return info().outdoorCycle;
    }

    public static boolean isGetHeartRateDataWatch() {
        return info().getHeartRateDataWatch;
    }

    public static boolean isLanguageDown() {
        return info().languageDown;
    }

    public static boolean isAllAppNotice() {
        return info().allAppNotice;
    }
}
