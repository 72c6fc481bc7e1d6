/*
 * Reads and writes a fixed set of keys, plus any caller-given keys, in one private
 * SharedPreferences file, reached through a single shared instance. Every call looks the file up
 * again through IdoApp's context, so IdoApp.init must have run first, or the lookup throws a
 * NullPointerException. Writes use apply, which updates memory at once and saves to disk later.
 */
package com.id.app.comm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.id.app.comm.lib.IdoApp;

/**
 * Settings of notification forwarding, in the SharedPreferences "app_notice".
 */
public class AppSharedPreferencesUtils {

    private static final String FILE_NAME = "app_notice";
    private static final String KEY_TOGGLE_SWITCH = "toggle_switch_state";
    private static final String KEY_LAST_MSG_BODY = "last_msg_body";
    private static final String KEY_LAST_MSG_TIME = "last_msg_time";

    private static final AppSharedPreferencesUtils INSTANCE = new AppSharedPreferencesUtils();

    public static AppSharedPreferencesUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return IdoApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Whether forwarding phone notifications to the band is on (on unless switched off).
     */
    public boolean getToggleSwitchState() {
        return sp().getBoolean(KEY_TOGGLE_SWITCH, true);
    }

    /**
     * Caller-given keys share the file with the fixed keys, so a matching name reads or overwrites
     * them.
     */
    public String getValue(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setToggleSwitchState(boolean on) {
        sp().edit().putBoolean(KEY_TOGGLE_SWITCH, on).apply();
    }

    public void setValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * True when the last message was stored less than ms milliseconds ago.
     */
    public boolean getIsLowerXSeconds(int ms) {
        // With nothing stored the time defaults to 0, so the result is false for any realistic ms;
        // e.g. ms 3000 with a message stored 1200 ms ago gives true.
        return System.currentTimeMillis() - sp().getLong(KEY_LAST_MSG_TIME, 0L) < ms;
    }

    public String getLastMsgBody() {
        return sp().getString(KEY_LAST_MSG_BODY, "");
    }

    public void setLastMsgBody(String body) {
        sp().edit().putString(KEY_LAST_MSG_BODY, body).apply();
    }

    public void setLastMsgTime(long time) {
        sp().edit().putLong(KEY_LAST_MSG_TIME, time).apply();
    }
}
