package com.prironor.main.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ConvertMapUtils {

    /**
     * The object's fields (its classes' up to Object) by name, for a form post; null values are
     * left out.
     */
    public static Map<String, Object> objectToMap(Object obj) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value != null && !map.containsKey(field.getName())) {
                    map.put(field.getName(), value);
                }
            }
        }
        return map;
    }
}
