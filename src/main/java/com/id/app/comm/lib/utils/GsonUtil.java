/*
 * Converts between objects and JSON with one shared Gson instance; fromJson and
 * analysisJsonToObject do the same thing.
 */
package com.id.app.comm.lib.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON through Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T analysisJsonToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * A JSON array as a list, e.g. analysisJsonArrayToList(json, Item[].class); empty for null JSON.
     */
    public static <T> List<T> analysisJsonArrayToList(String json, Class<T[]> clazz) {
        T[] array = GSON.fromJson(json, clazz);
        // Gson returns null for null or empty input; copying into an ArrayList makes the list
        // resizable, unlike the fixed-size Arrays.asList view.
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }
}
