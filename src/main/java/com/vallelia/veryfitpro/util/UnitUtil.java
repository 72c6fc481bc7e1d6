/*
 * Reads the stored units and returns 2 only when their distance unit is 2, and 1 otherwise,
 * including when no units are stored.
 */
package com.vallelia.veryfitpro.util;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.Units;

/**
 * The band's distance unit: 1 metric, 2 imperial.
 */
public class UnitUtil {

    public static int getMode() {
        Units units = LocalDataManager.getUnits();
        return units != null && units.dist == 2 ? 2 : 1;
    }
}
