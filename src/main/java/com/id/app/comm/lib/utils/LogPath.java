/*
 * Builds fixed folder paths under a veryfitpro folder at the root of external storage; the log
 * subfolders all sit under LOG_PATH.
 */
package com.id.app.comm.lib.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the app's log and data files, under APP_ROOT_PATH.
 */
public interface LogPath {

    /**
     * Evaluated once, when the interface is first used; LOG_PATH ends with a separator, so its
     * subfolders append a bare name.
     */
    String APP_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "veryfitpro";
    String LOG_PATH = APP_ROOT_PATH + File.separator + "log" + File.separator;
    String LOCATION_PATH = LOG_PATH + "location";
    String SYCN_PATH = LOG_PATH + "sync";
    String DEVICE_UPDATE_PATH = LOG_PATH + "device_update";
    String NOTIFICATION_PATH = LOG_PATH + "notification";
    String SPECIAL_PATH = LOG_PATH + "special";
    String BUG_PATH = LOG_PATH + "bug";
    String BLE_INFO_PATH = LOG_PATH + "ble_info";
    String LANGUAGE_PATH = APP_ROOT_PATH + File.separator + "language";
    String PIC_PATH = APP_ROOT_PATH + File.separator + "pic";
    String WALLPAPER_PATH = APP_ROOT_PATH + File.separator + "wallpaper";
}
