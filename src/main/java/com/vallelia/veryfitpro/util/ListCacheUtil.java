package com.vallelia.veryfitpro.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.id.app.comm.lib.utils.SPUtils;

import java.util.ArrayList;

/**
 * Lists of JSON records kept in SPUtils as one JSON array text per key (the OTA step reports
 * that failed to upload and wait to be sent again).
 */
public class ListCacheUtil {

    /**
     * The list stored under key; empty when there is none or it cannot be read.
     */
    public static ArrayList<String> getLocalList(String key) {
        String json = (String) SPUtils.get(key, "");
        try {
            ArrayList<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
            return list == null ? new ArrayList<String>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Appends json to list and returns the list's JSON text, the value to store.
     */
    public static String addJsonToList(String json, ArrayList<String> list) {
        list.add(json);
        return new Gson().toJson(list);
    }

    /**
     * Removes the record json from list. True when it was not there, so the list is unchanged.
     */
    public static boolean updateList(String json, ArrayList<String> list) {
        return !list.remove(json);
    }
}
