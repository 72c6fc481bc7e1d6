/*
 * Stores SDK state in one private SharedPreferences file, with each value under its own key.
 * Objects are kept as Gson JSON strings, switches as booleans and the bound address as plain text.
 * Typed getters and package-private setters all go through read and write. Setting models are
 * stored under "setting_" plus their class's simple name, so clearAllSettingPara can wipe every
 * setting by prefix while keeping the bound address, last device, basic info and function table.
 * Getters return null for anything never written or written as null.
 */
package com.vallelia.ble;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.HeartRateMeasureModeV3;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.Menstrual;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.WalkReminder;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * What the SDK knows of the band, kept across restarts: the bound address, the last connected
 * device, its basic info and function table, and every setting the band has accepted.
 */
public class LocalDataManager {
    private static final String PREFS = "ble_sdk_data";
    /**
     * Prefix shared by every setting key, including alarms and the two switches;
     * clearAllSettingPara and getAllSettingJson pick keys by it.
     */
    private static final String SETTING = "setting_";
    private static final String KEY_BIND_MAC = "bind_mac";
    private static final String KEY_LAST_DEVICE = "last_device";
    private static final String KEY_BASIC_INFO = "basic_info";
    private static final String KEY_FUNCTION_TABLE = "function_table";
    private static final String KEY_ALARMS = SETTING + "alarms";
    private static final String KEY_MUSIC = SETTING + "music_switch";
    private static final String KEY_FIND_PHONE = SETTING + "find_phone_switch";
    private static final Gson GSON = new Gson();

    /**
     * Fetched on each call from CommonUtils' context, which must be set before any method here
     * runs.
     */
    private static SharedPreferences prefs() {
        return CommonUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is absent, which is also what write leaves after being given null.
     */
    private static <T> T read(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    private static void write(String key, Object value) {
        // A null value removes the key, so the next read returns null rather than a parsed object;
        // apply updates the in-memory map at once and writes the file later.
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    /** Keeps a setting the band accepted, one per model class. */
    public static void saveSetting(Object setting) {
        // The key comes from the runtime class: a Units object lands under "setting_Units" and is
        // read back by getSetting(Units.class). The setting must be non-null, since its class is
        // taken.
        write(SETTING + setting.getClass().getSimpleName(), setting);
    }

    public static <T> T getSetting(Class<T> type) {
        return read(SETTING + type.getSimpleName(), type);
    }

    /** Every kept setting written with saveSetting, by model class name, as JSON. */
    static Map<String, String> getAllSettingJson() {
        Map<String, String> all = new TreeMap<>();
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            String name = e.getKey().substring(SETTING.length());
            // Keys made by saveSetting end in a simple class name, which starts upper-case. The
            // fixed keys such as "setting_alarms" are lower-case, and the switches are not
            // strings, so only saveSetting entries pass. The stripped name is used only once the
            // prefix has matched.
            if (e.getKey().startsWith(SETTING) && e.getValue() instanceof String && Character.isUpperCase(name.charAt(0))) {
                all.put(name, (String) e.getValue());
            }
        }
        // The alarm list, stored under a lower-case key, is added back as "Alarm" so it sits
        // beside the class-named settings in the sorted map.
        String alarms = prefs().getString(KEY_ALARMS, null);
        if (alarms != null) {
            all.put("Alarm", alarms);
        }
        return all;
    }

    public static void clearAllSettingPara() {
        // All removals go into one editor and are applied together; alarms and both switches go
        // too, as their keys carry the same prefix.
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : prefs().getAll().keySet()) {
            if (key.startsWith(SETTING)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static String getBindMacAddress() {
        // Never null: an unset address reads as an empty string, matching what setBindMacAddress
        // stores for null.
        return prefs().getString(KEY_BIND_MAC, "");
    }

    static void setBindMacAddress(String mac) {
        prefs().edit().putString(KEY_BIND_MAC, mac == null ? "" : mac).apply();
    }

    public static BLEDevice getLastConnectedDeviceInfo() {
        return read(KEY_LAST_DEVICE, BLEDevice.class);
    }

    static void setLastConnectedDeviceInfo(BLEDevice device) {
        write(KEY_LAST_DEVICE, device);
    }

    public static BasicInfo getBasicInfo() {
        return read(KEY_BASIC_INFO, BasicInfo.class);
    }

    static void setBasicInfo(BasicInfo info) {
        write(KEY_BASIC_INFO, info);
    }

    public static SupportFunctionInfo getSupportFunctionInfo() {
        return read(KEY_FUNCTION_TABLE, SupportFunctionInfo.class);
    }

    static void setSupportFunctionInfo(SupportFunctionInfo info) {
        write(KEY_FUNCTION_TABLE, info);
    }

    /** The stored units, or metric, 24-hour, phone language if none were set. */
    public static Units getUnits() {
        // The default object is built fresh on each call and is not saved, so it applies only
        // while no Units were ever stored.
        Units units = getSetting(Units.class);
        if (units == null) {
            units = new Units();
            units.dist = 1;
            units.weight = 1;
        }
        return units;
    }

    public static List<Alarm> getAlarm() {
        String json = prefs().getString(KEY_ALARMS, null);
        // A TypeToken keeps the Alarm element type; with a plain List class Gson would hand back
        // maps instead of Alarm objects.
        return json == null ? null : GSON.<List<Alarm>>fromJson(json, new TypeToken<List<Alarm>>() {
        }.getType());
    }

    static void setAlarm(List<Alarm> alarms) {
        write(KEY_ALARMS, alarms);
    }

    public static boolean getMusicSwitch() {
        // Both switches read as off until set.
        return prefs().getBoolean(KEY_MUSIC, false);
    }

    static void setMusicSwitch(boolean on) {
        prefs().edit().putBoolean(KEY_MUSIC, on).apply();
    }

    public static boolean getFindPhoneSwitch() {
        return prefs().getBoolean(KEY_FIND_PHONE, false);
    }

    public static SleepMonitoringPara getSleepMonitoringPara() {
        return getSetting(SleepMonitoringPara.class);
    }

    public static LongSit getLongSit() {
        return getSetting(LongSit.class);
    }

    public static WalkReminder getWalkReminder() {
        return getSetting(WalkReminder.class);
    }

    public static UpHandGesture getUpHandGesture() {
        return getSetting(UpHandGesture.class);
    }

    public static Menstrual getMenstrual() {
        return getSetting(Menstrual.class);
    }

    public static ScreenBrightness getScreenBrigthnessConfig() {
        return getSetting(ScreenBrightness.class);
    }

    public static NotDisturbPara getNotDisturbPara() {
        return getSetting(NotDisturbPara.class);
    }

    public static SPO2Param getSpO2Param() {
        return getSetting(SPO2Param.class);
    }

    public static HeartRateMeasureMode getHeartRateMode() {
        return getSetting(HeartRateMeasureMode.class);
    }

    public static HeartRateMeasureModeV3 getHeartRateModeV3() {
        return getSetting(HeartRateMeasureModeV3.class);
    }
}
