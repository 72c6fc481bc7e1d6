package com.vallelia.veryfitpro.module.device;

import android.text.TextUtils;

import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;

/**
 * Keeps the band's reminder switches (NoticeOnOff) in the app preferences.
 */
public class ProSpDeviceManager {

    private static final String NOTICE_ON_OFF_KEY = "NOTICE_ON_OFF";

    /**
     * null until the switches were saved once.
     */
    public static NoticeOnOff getNoticeOff() {
        String json = (String) SPUtils.get(NOTICE_ON_OFF_KEY, "");
        return TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, NoticeOnOff.class);
    }

    public static void setNoticeOff(NoticeOnOff noticeOnOff) {
        SPUtils.put(NOTICE_ON_OFF_KEY, GsonUtil.toJson(noticeOnOff));
    }

    /**
     * Clears the reminder switches and turns forwarding off (the band was unbound).
     */
    public static void resetIntelligentRemind() {
        SPUtils.remove(NOTICE_ON_OFF_KEY);
        AppSharedPreferencesUtils.getInstance().setToggleSwitchState(false);
    }
}
