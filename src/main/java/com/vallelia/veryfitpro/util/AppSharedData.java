/*
 * Wraps SPUtils with fixed keys for the call alert delay, the user's unit type and the
 * data-refresh flag, through one shared instance.
 */
package com.vallelia.veryfitpro.util;

import com.id.app.comm.lib.utils.SPUtils;

/**
 * The screens' stored values (the base activity's "share"), kept in SPUtils.
 */
public class AppSharedData {
    private static final String PHONE_VALUE = "phone_remind_delay";
    private static final String USER_UNIT_TYPE = "user_unit_type";
    private static final String IS_FLASH_DATA = "is_flash_data";
    /**
     * Default call alert delay in seconds.
     */
    private static final int DEFAULT_PHONE_VALUE = 3;

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final AppSharedData INSTANCE = new AppSharedData();

    public static AppSharedData getInstance() {
        return INSTANCE;
    }

    public int getPhoneValue() {
        // Returns 3 when no delay has been stored.
        return (int) SPUtils.get(PHONE_VALUE, DEFAULT_PHONE_VALUE);
    }

    public void setPhoneValue(int seconds) {
        SPUtils.put(PHONE_VALUE, seconds);
    }

    public void setUserUnitType(int type) {
        SPUtils.put(USER_UNIT_TYPE, type);
    }

    public void setIsFlashData(boolean flash) {
        SPUtils.put(IS_FLASH_DATA, flash);
    }
}
