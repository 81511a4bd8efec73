/*
 * Shared stateless singleton: isNullOrEmpty counts both null and zero-length strings as empty, and
 * get always supplies null. Non-String arguments fail the cast.
 */
package app.security;

import filter.Filters;
import function.Callback;
import function.RowMapper;

public final class EmptyStringChecker implements Callback, RowMapper, Filters.StringFilter {
    public static final EmptyStringChecker INSTANCE = new EmptyStringChecker();

    @Override
    public final boolean isNullOrEmpty(Object obj) {
        String str = (String) obj;
        return str == null || str.length() == 0;
    }

    @Override
    public final Object get() {
        return null;
    }
}
