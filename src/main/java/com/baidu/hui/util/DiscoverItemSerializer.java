/*
 * Thin wrapper over one shared Gson instance. The Type overload keeps generic element types, such
 * as list contents, that a plain Class loses.
 */
package com.baidu.hui.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON text for the database and preferences, and back.
 */
public class DiscoverItemSerializer {

    /**
     * Gson instances are thread-safe, so all callers share this one without locking.
     */
    private static final Gson gson = new Gson();

    public static String serialize(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null or empty text gives null.
     */
    public static <T> T deserialize(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T deserialize(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
