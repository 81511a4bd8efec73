/*
 * Pairs a field name with a map from annotation class to annotation value. Equality and hashing
 * use both parts, and lookup by annotation type casts whatever the map holds.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/**
 * Describes a single field by its name and its annotation properties.
 */
public final class FieldDescriptor {

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Returns annotation by the type.
     */
    public <T extends Annotation> T getAnnotation(Class<T> annotationType) {
        // The cast is unchecked and returns null for a missing type. A value of the wrong class
        // fails only where the caller uses it.
        return (T) properties.get(annotationType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts that equals compares, so equal descriptors always share a
        // hash.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        // Only the map's values are shown, not their annotation-type keys.
        return "FieldDescriptor{"
                + "name="
                + name
                + ", properties="
                + properties.values()
                + "}";
    }

    public static FieldDescriptor of(String name) {
        // Uses an empty map, so getAnnotation returns null for every type.
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

}
