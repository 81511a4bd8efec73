/*
 * Reports the size of a collection while treating null as empty.
 */
package com.valrevia.authenticator.common.helper;

import java.util.Collection;

/**
 * Helper class that helps to apply commonly used operations on collections
 */
public class CollectionsHelper {

    /**
     * Returns size of given collection. If given collection is null, then will return 0
     *
     * @param collection collection to get size of
     * @param <T> collection type
     * @return size of given collection
     */
    public static<T> int sizeOf(Collection<T> collection) {
        // A null collection yields 0, so callers can size optional lists without a separate null
        // check.
        return (collection == null) ? 0 : collection.size();
    }
}
