package com.id.app.comm.lib.utils;

import com.google.gson.Gson;

/**
 * JSON text to an object (Gson underneath).
 */
public class FastJsonUtils {

    public static <T> T toBean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
