package com.vallelia.veryfitpro.common.ble;

import android.content.Context;
import android.text.format.DateFormat;

import com.id.app.comm.lib.IdoApp;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.Units;

import java.util.Locale;

/**
 * The settings the app gives the band on its own: the phone's language and 12/24-hour clock.
 */
public class DeviceConfigHelper {
    /** Band language codes by ISO language; others get English. */
    private static final String[] LANGUAGES = {"zh", "en", "fr", "de", "it", "es", "ja", "pl", "cs", "ro", "lt", "nl", "sl", "hu", "ru", "uk", "sk", "da", "hr", "pt", "ko"};

    /** Refreshes the settings kept for the next config push from the phone. */
    public static void updateSDKConfig() {
        setUnitsFlowSystem(IdoApp.getAppContext(), false);
    }

    /** After a bind: the phone's language and clock, written when the band is connected. */
    public static void initDefaultConfig() {
        setUnitsFlowSystem(IdoApp.getAppContext(), false);
    }

    /**
     * Units with the phone's language and clock, the rest as kept; sent now when send is true,
     * else kept and written at the next connect.
     */
    public static void setUnitsFlowSystem(Context context, boolean send) {
        Units units = LocalDataManager.getUnits();
        String language = Locale.getDefault().getLanguage();
        units.language = 2;
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                units.language = i + 1;
            }
        }
        units.timeMode = DateFormat.is24HourFormat(context) ? 1 : 2;
        if (send) {
            BLEManager.setUnit(units);
        } else {
            BLEManager.setUnitPending(units);
        }
    }
}
