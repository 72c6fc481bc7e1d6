package com.vallelia.veryfitpro.util;

import com.id.app.comm.lib.IdoApp;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.veryfitpro.R;

import java.util.regex.Pattern;

public class Util {
    /**
     * The band's automatic heart-rate measuring mode.
     */
    public static final int HR_MODE_AUTO = 0x88;
    private static final Pattern MAC = Pattern.compile("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");

    /**
     * The heart-rate mode's label: automatic for 0x88, otherwise manual.
     */
    public static String getSelectedHr(int mode) {
        String[] labels = IdoApp.getStringArray(R.array.auto_or_manual_array);
        return mode == HR_MODE_AUTO ? labels[0] : labels[1];
    }

    /**
     * The heart-rate zones set on the band, or an empty one when none were set.
     */
    public static HeartRateInterval getHeartRateInterval() {
        HeartRateInterval interval = LocalDataManager.getSetting(HeartRateInterval.class);
        return interval != null ? interval : new HeartRateInterval();
    }

    /**
     * True for a MAC of six colon-separated hex pairs, e.g. "C4:7C:8D:6A:1B:2F".
     */
    public static boolean isValidMac(String mac) {
        return mac != null && MAC.matcher(mac).matches();
    }
}
