/*
 * Stores and reads single values in the private preferences file "app_config" through the
 * application context. The runtime class of the value chooses the typed setter in put, and the
 * runtime class of the default chooses the getter in get. Preferences have no double type, so put
 * writes doubles as text and get parses them back when it is given a Double default. Each write is
 * applied asynchronously.
 */
package com.id.app.comm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.id.app.comm.lib.IdoApp;

/**
 * Typed access to the SharedPreferences "app_config": a value is read back with the type of the
 * default given.
 */
public class SPUtils {

    public static final String FILE_NAME = "app_config";
    /** Size in bytes of the firmware file being downloaded, as the server reported it. */
    public static final String OTA_FILE_SIZE = "ota_file_size";

    private static SharedPreferences sp() {
        return IdoApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        // A null value removes the key, so a later get returns the caller's default.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Double) {
            // A double is kept as its text, e.g. 2.5 as "2.5", and get turns it back into a Double
            // only when the default is a Double.
            editor.putString(key, object.toString());
        } else {
            // Any other type is kept as its toString() text and can be read back only as a String.
            editor.putString(key, object.toString());
        }
        // apply() writes in the background and reports no result.
        editor.apply();
    }

    /**
     * The default's class picks the typed getter, e.g. an Integer default reads an int, and the
     * default is also returned when the key is absent.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof Double) {
                String value = sp.getString(key, null);
                return value == null ? defaultObject : Double.valueOf(value);
            }
        } catch (ClassCastException e) {
            // Stored under another type than the caller reads: the caller gets its default.
            return defaultObject;
        }
        // A null default or one of any other class gets here: the value as stored, of whatever
        // type, or the default when the key is absent.
        Object value = sp.getAll().get(key);
        return value == null ? defaultObject : value;
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
