/*
 * Converts between JSON text and objects through one shared Gson with default settings; the Type
 * overload serves generic targets such as lists, which a Class cannot describe.
 */
package com.garvador.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * json 与对象互转
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T jsonToBeanT(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
