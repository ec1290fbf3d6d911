/*
 * Converts between JSON text and objects through one shared Gson; both readers turn any parse
 * failure into null.
 */
package com.cafe.gm.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON to beans and back (Gson); text that doesn't parse gives null. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Takes a Type so generic targets, such as a list of beans, can be read.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
