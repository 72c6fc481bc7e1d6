/*
 * Reads and writes the notification forwarding settings for the reminder screen. The master switch
 * and the two all-app options are single preference values. The per-app switches live in one
 * NoticeOnOff object that is loaded lazily, changed by reflection on the field named for a row's
 * index, and saved whole on every change. The picked-app list is loaded once from
 * AppNotifedPersenter and saved whole after each tick.
 */
package com.vallelia.veryfitpro.module.device;

import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.notification.AppNotifedPersenter;
import com.vallelia.veryfitpro.data.database.bean.AppInfo;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The switches IntelligentNotificationService reads: forwarding on/off, the all-app mode options
 * "isByOther"/"isShowAllApp", the per-app NoticeOnOff switches and the picked apps.
 */
public class IntelligentRemindPresenter extends BasePresenter {

    public static final Collection<String> YAHOO_PACKAGE_LIST = Arrays.asList(
            "com.yahoo.mobile.client.android.mail", "com.yahoo.mobile.client.android.yahoo", "jp.co.yahoo.android.ymail");

    /**
     * NoticeOnOff fields shown as switches, in the order of R.array.sport_notice_apps.
     */
    static final String[] NOTICE_FIELDS = {"MsgonOff", "EmailonOff", "CalendaronOff", "WxonOff", "QQonOff",
            "FacebookonOff", "TwitteronOff", "WhatsapponOff", "LinkedinonOff", "InstagramonOff", "MessengeronOff",
            "kakaoTalkOnOff", "viberOnOff", "lineOnOff", "vKontakteOnOff", "skype", "gmailOnOff", "outLookOnOff",
            "snapchatOnOff", "chatworkOnOff", "slackOnOff", "telegramOnOff", "tublrOnOff", "youtubeOnOff",
            "pinterestOnOff", "yahooOnOff", "allAppOff"};

    /**
     * isByOther is stored as the string "1" or "0", while isShowAllApp is stored as a boolean, so
     * each reader must use the matching type.
     */
    private static final String BY_OTHER = "isByOther";
    private static final String SHOW_ALL_APP = "isShowAllApp";

    /**
     * Cached after the first read; every setter changes this one instance, so each save carries
     * all switches.
     */
    private NoticeOnOff noticeOnOff;
    private List<AppInfo> appInfos;

    public boolean isForwardOn() {
        return AppSharedPreferencesUtils.getInstance().getToggleSwitchState();
    }

    public void setForwardOn(boolean on) {
        AppSharedPreferencesUtils.getInstance().setToggleSwitchState(on);
        // The listener forwards nothing until the switches were saved once.
        saveSwitches();
    }

    public boolean isByOther() {
        // Anything but "1", including a missing key (default "0"), reads as off.
        return "1".equals(AppSharedPreferencesUtils.getInstance().getValue(BY_OTHER, "0"));
    }

    public void setByOther(boolean on) {
        AppSharedPreferencesUtils.getInstance().setValue(BY_OTHER, on ? "1" : "0");
    }

    public boolean isShowAllApp() {
        return AppSharedPreferencesUtils.getInstance().getValue(SHOW_ALL_APP, false);
    }

    public void setShowAllApp(boolean on) {
        AppSharedPreferencesUtils.getInstance().setValue(SHOW_ALL_APP, on);
    }

    /**
     * Loads the saved switches on first use. When none were saved yet, a new NoticeOnOff with
     * default field values is used, and it reaches preferences only on the next save.
     */
    private NoticeOnOff notice() {
        if (noticeOnOff == null) {
            noticeOnOff = ProSpDeviceManager.getNoticeOff();
            if (noticeOnOff == null) {
                noticeOnOff = new NoticeOnOff();
            }
        }
        return noticeOnOff;
    }

    public boolean isNoticeOn(int index) {
        try {
            // Reads the boolean field named NOTICE_FIELDS[index]: index 1, for example, reads
            // EmailonOff. There are 27 names, so an index outside 0..26 throws
            // ArrayIndexOutOfBoundsException.
            return field(index).getBoolean(notice());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setNoticeOn(int index, boolean on) {
        try {
            field(index).setBoolean(notice(), on);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Saved at once, so the next read from preferences already sees this change.
        saveSwitches();
    }

    private static Field field(int index) {
        try {
            // getField finds only public fields, inherited ones included; a renamed or non-public
            // field ends up here as an IllegalStateException.
            return NoticeOnOff.class.getField(NOTICE_FIELDS[index]);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private void saveSwitches() {
        ProSpDeviceManager.setNoticeOff(notice());
    }

    public List<AppInfo> getAppInfos() {
        if (appInfos == null) {
            // Read once per presenter; later ticks change this list and save it whole.
            appInfos = AppNotifedPersenter.getInstance().getAppInfoListOrRead();
        }
        return appInfos;
    }

    public void setAppChecked(int index, boolean checked) {
        // index is the position in this cached list; getAppInfos loads the list here if it was not
        // read before.
        getAppInfos().get(index).isChecked = checked;
        AppNotifedPersenter.getInstance().saveAppInfoList(appInfos);
    }
}
