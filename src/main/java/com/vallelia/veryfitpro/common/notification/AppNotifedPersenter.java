/*
 * Keeps the list of apps the user can pick for band notifications in shared preferences, as JSON
 * under one key. Before anything is saved, a read builds the list from the launcher apps. After a
 * save, reads return the stored list unchanged, so apps installed later do not appear in it.
 */
package com.vallelia.veryfitpro.common.notification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.data.database.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps whose notifications may go to the band, with the user's picks.
 */
public class AppNotifedPersenter {

    private static final String APP_INFO_LIST_KEY = "APP_NOTIFY_LIST";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AppNotifedPersenter INSTANCE = new AppNotifedPersenter();

    public static AppNotifedPersenter getInstance() {
        return INSTANCE;
    }

    /**
     * The saved list, or else the apps with a launcher entry, none picked.
     */
    public List<AppInfo> getAppInfoListOrRead() {
        String json = (String) SPUtils.get(APP_INFO_LIST_KEY, "");
        // An empty stored string means nothing was saved yet, and only then is the package manager
        // queried.
        if (!TextUtils.isEmpty(json)) {
            return GsonUtil.analysisJsonArrayToList(json, AppInfo[].class);
        }
        Context context = IdoApp.getAppContext();
        PackageManager pm = context.getPackageManager();
        // Only apps with a launcher entry are listed, so background-only packages are left out.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> list = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            // Leaves this app out, so it cannot forward its own notifications.
            if (!pkg.equals(context.getPackageName())) {
                // Each app starts unpicked, and the label is loaded through the package manager
                // for display.
                list.add(new AppInfo(pkg, String.valueOf(info.loadLabel(pm)), false));
            }
        }
        return list;
    }

    public void saveAppInfoList(List<AppInfo> list) {
        // Replaces the whole stored list with the one given.
        SPUtils.put(APP_INFO_LIST_KEY, GsonUtil.toJson(list));
    }

    /**
     * Forwarding is on and the system lets the app read notifications.
     */
    public boolean isOpenNotifed() {
        // Both the app's toggle and the system's notification-listener grant must be on; if either
        // is off, this returns false.
        return AppSharedPreferencesUtils.getInstance().getToggleSwitchState()
                && NotificationServiceManager.isNotificationListenerEnabled(IdoApp.getAppContext());
    }
}
