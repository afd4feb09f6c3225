package com.lib.common.utils;

import com.google.gson.Gson;

/** JSON through Gson: objects to text and back (null for text that is not JSON of the type). */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson2(Object object) {
        return toJson(object);
    }

    public static <T> T fromJson2(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
