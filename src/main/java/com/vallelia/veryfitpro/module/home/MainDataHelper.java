package com.vallelia.veryfitpro.module.home;

import com.id.app.comm.lib.IdoApp;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;

/**
 * Distance in the band's unit: kilometres, or miles when the band is set to imperial units.
 */
public class MainDataHelper {
    private static final float METERS_PER_MILE = 1609.344f;

    public static String getUnitStr() {
        return IdoApp.getString(BleSdkWrapper.isDistUnitKm() ? R.string.home_unit_km : R.string.home_unit_mi);
    }

    /**
     * @param meters distance in metres
     */
    public static float getDistance(int meters) {
        float distance = meters / (BleSdkWrapper.isDistUnitKm() ? 1000f : METERS_PER_MILE);
        return Math.round(distance * 100) / 100f;
    }
}
