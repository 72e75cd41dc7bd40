package com.zaldanor.commons.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectionUtil {

    private static Map<Class, List<Field>> fieldCache;

    public static List<Field> getInstanceFields(Object object) {
        Class clazz = object.getClass();
        return collectInstanceFields(clazz);
    }

    /**
     * Collect instance fields from current class and its parent classes
     *
     * @param clazz the class being collected
     * @return a list which holds all fields in clazz and its parent classes
     */
    public static List<Field> collectInstanceFields(Class<?> clazz) {
        if (fieldCache == null) {
            fieldCache = new ConcurrentHashMap<>();
        }

        List<Field> fields = fieldCache.get(clazz);
        // Collect all fields, including those in superclasses.
        if (fields == null) {
            fields = new ArrayList<Field>();

            while (clazz != null) {
                for (Field field : clazz.getDeclaredFields()) {
                    // Ignore static fields.
                    if (!Modifier.isStatic(field.getModifiers())) {
                        fields.add(field);
                    }
                }
                clazz = clazz.getSuperclass();
            }

        }

        return fields;
    }

    /**
     * Collect all fields with specified annotation in specified object
     *
     * @param object        the object being collected
     * @param annotationCls the annotation being used to specify which field should be collected
     * @return a list holds all specified fields in object
     */
    public static List<Field> getAnnotatedFields(Object object, Class<? extends Annotation> annotationCls) {
        List<Field> fields = new ArrayList<>();

        List<Field> allFields = getInstanceFields(object);
        for (Field field : allFields) {
            if (field.isAnnotationPresent(annotationCls)) {
                fields.add(field);
            }
        }
        return fields;
    }
}
