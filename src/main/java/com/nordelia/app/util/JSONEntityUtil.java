/*
 * Converts entities to and from JSONObject by reflection, walking from the concrete class up to,
 * but not including, Object. Both directions share keyOf and skip, so a FieldJsonKey rename or a
 * transient marker affects writing and reading alike. Failures are logged through LogUtil and
 * never thrown to the caller.
 */
package com.nordelia.app.util;

import com.nordelia.app.annotation.FieldJsonKey;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reflection mapping between an entity and a JSONObject. Every instance field is written; its key
 * is the FieldJsonKey value when the field has one, otherwise the field name.
 */
public class JSONEntityUtil {

    /**
     * The annotation value replaces the field name entirely, so two fields mapped to the same key
     * end up sharing one JSON entry.
     */
    private static String keyOf(Field field) {
        FieldJsonKey key = field.getAnnotation(FieldJsonKey.class);
        return key != null ? key.value() : field.getName();
    }

    /**
     * Static fields belong to the class, transient ones are opted out, and synthetic ones are not
     * declared in source, so none of them is mapped.
     */
    private static boolean skip(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic();
    }

    public static JSONObject toJson(Object entity) {
        JSONObject json = new JSONObject();
        // Subclass fields are visited before inherited ones; with the has check below, the first
        // field to claim a key wins, so a subclass field shadows a superclass field with the same
        // key.
        for (Class<?> type = entity.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (skip(field)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(entity);
                    // Null values are left out, so a null field produces no key at all rather than
                    // JSON null.
                    if (value != null && !json.has(keyOf(field))) {
                        json.put(keyOf(field), value);
                    }
                } catch (IllegalAccessException | JSONException e) {
                    LogUtil.logException(e);
                }
            }
        }
        return json;
    }

    /**
     * Builds the entity with its no-argument constructor and fills the fields found in the JSON;
     * null when the text is not a JSON object or the entity cannot be made.
     */
    public static Object fromJson(Class<?> entityClass, String text) {
        try {
            // Text that is not a JSON object throws here, and the catch below turns that into
            // null.
            JSONObject json = new JSONObject(text);
            Object entity = entityClass.getDeclaredConstructor().newInstance();
            // Unlike toJson, every matching field is set, so a subclass field and a superclass
            // field with the same key both receive the value.
            for (Class<?> type = entityClass; type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    String key = keyOf(field);
                    // A missing key or a JSON null leaves the value the constructor gave the
                    // field.
                    if (skip(field) || !json.has(key) || json.isNull(key)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> fieldType = field.getType();
                    // Only numbers, booleans and strings are read, and fields of other types keep
                    // their default. The getters coerce, so "12" fills an int field with 12. A
                    // failed conversion throws, and then the whole call returns null.
                    if (fieldType == long.class || fieldType == Long.class) {
                        field.set(entity, json.getLong(key));
                    } else if (fieldType == int.class || fieldType == Integer.class) {
                        field.set(entity, json.getInt(key));
                    } else if (fieldType == double.class || fieldType == Double.class) {
                        field.set(entity, json.getDouble(key));
                    } else if (fieldType == float.class || fieldType == Float.class) {
                        // JSON has no float getter, so the double is narrowed, which can lose
                        // precision.
                        field.set(entity, (float) json.getDouble(key));
                    } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                        field.set(entity, json.getBoolean(key));
                    } else if (fieldType == String.class) {
                        field.set(entity, json.getString(key));
                    }
                }
            }
            return entity;
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }
}
