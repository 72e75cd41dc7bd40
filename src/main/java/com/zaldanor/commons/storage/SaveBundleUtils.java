/*
 * Copies an object's BundleData-annotated instance fields, inherited ones included, into a Bundle
 * keyed by field name, using typed puts for int, double and boolean and Serializable or Parcelable
 * puts for everything else.
 */
package com.zaldanor.commons.storage;

import android.os.Bundle;
import android.os.Parcelable;

import com.zaldanor.commons.utils.ReflectionUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class SaveBundleUtils {

    public static void saveToBundle(Object object, Bundle bundle) {
        // A null object writes nothing to the bundle.
        if (object == null) return;

        // A class's own fields come before its superclass fields, so a same-named superclass field
        // writes last to the shared key.
        List<Field> fields = ReflectionUtil.getAnnotatedFields(object, BundleData.class);
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (field.getType().equals(int.class)) {
                    bundle.putInt(field.getName(), field.getInt(object));
                } else if (field.getType().equals(double.class)) {
                    bundle.putDouble(field.getName(), field.getDouble(object));
                } else if (field.getType().equals(boolean.class)) {
                    bundle.putBoolean(field.getName(), field.getBoolean(object));
                } else {
                    // Other primitives arrive boxed; for example a long field yields a Long, which
                    // is Serializable.
                    Object obj = field.get(object);
                    // Null references are skipped, so no key is written for them.
                    if (obj != null) {
                        // Serializable is tested first, so an object that is also Parcelable is
                        // stored as Serializable.
                        if (Serializable.class.isAssignableFrom(obj.getClass())) {
                            bundle.putSerializable(field.getName(), (Serializable) obj);
                        } else if (Parcelable.class.isAssignableFrom(obj.getClass())) {
                            bundle.putParcelable(field.getName(), (Parcelable) obj);
                        } else {
                            throw new RuntimeException("cannot save bundle for type " + field.getType());
                        }
                    }
                }
            } catch (Exception e) {
                // This also catches the exception thrown above and wraps it again, so callers see
                // that one as the cause.
                throw new RuntimeException("cannot save bundle for " + field, e);
            }
        }
    }
}
