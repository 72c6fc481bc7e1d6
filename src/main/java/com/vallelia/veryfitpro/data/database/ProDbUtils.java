package com.vallelia.veryfitpro.data.database;

import android.content.Context;

import com.id.app.comm.lib.IdoApp;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.veryfitpro.data.database.bean.DaoMaster;
import com.vallelia.veryfitpro.data.database.bean.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens the app's greenDAO database and holds its session; small helpers for the rows' keys.
 */
public class ProDbUtils {

    public static final String DB_NAME = "veryfitpro.db";

    private static DaoMaster.DevOpenHelper helper;
    private static DaoSession daoSession;

    /**
     * Opens (or re-opens) the database; called when the application starts.
     */
    public static synchronized void init(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            init(IdoApp.getAppContext());
        }
        return daoSession;
    }

    /**
     * The MAC address of the band last connected, "" when there is none.
     */
    public static String getConnectedDeviceMacAddress() {
        BLEDevice device = LocalDataManager.getLastConnectedDeviceInfo();
        return device == null || device.mDeviceAddress == null ? "" : device.mDeviceAddress;
    }

    /**
     * The local time of that day (month 1-12) and second.
     */
    public static Date getDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }
}
