/*
 * Wraps one shared Gson instance for parsing JSON into objects, serializing objects back, and
 * reading a single top-level value as raw JSON text.
 */
package com.nordelia.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonUtil {
    public static final Gson gson = new Gson();

    /**
     * Returns null for a null or empty string. Malformed JSON still throws Gson's
     * JsonSyntaxException.
     */
    public static <T> T parseJson(String jsonStr, Class<T> clsData) {
        if (jsonStr == null || jsonStr.length() < 1) {
            return null;
        }
        return gson.fromJson(jsonStr, clsData);
    }

    public static Object parseJsonType(String jsonStr, Type type) {
        return gson.fromJson(jsonStr, type);
    }

    /**
     * Treats path as one literal top-level key, not a nested path, and returns the value's JSON
     * text, so a string value keeps its quotes. For {"a":{"b":1}}, key a gives {"b":1} while key
     * a.b gives an empty string. Missing keys, {} or "" values, non-object roots and malformed
     * input all give an empty string.
     */
    public static String getJsonValue(String jsonStr, String path) {
        String rets = "";
        try {
            JsonElement root = gson.fromJson(jsonStr, JsonElement.class);
            JsonObject jObj = root != null && root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
            JsonElement ele = jObj.get(path);
            if (ele == null || ele.toString().equals("{}") || ele.toString().equals("\"\"")) {
                rets = "";
            } else {
                rets = ele.toString();
            }
        } catch (JsonSyntaxException e) {
            rets = "";
        }
        return rets;
    }

    public static String toJsonString(Object data) {
        String ret;
        // A null object gives an empty string rather than Gson's null output.
        if (data == null) {
            ret = "";
        } else {
            ret = gson.toJson(data);
        }
        return ret;
    }

    public static <T> T fromJson(String jsonStr, Class<T> clsData) {
        return parseJson(jsonStr, clsData);
    }

    public static String toJson(Object data) {
        return toJsonString(data);
    }
}
