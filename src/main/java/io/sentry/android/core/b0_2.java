/*
 * Static helpers that each read one typed value from an Android Bundle, log the key and value at
 * DEBUG level, and return that value.
 */
package io.sentry.android.core;

import android.os.Bundle;

import io.sentry.SentryLevel;
import io.sentry.ILogger;

public final class b0_2 {

    public static boolean a(Bundle bundle, ILogger logger2, String key, boolean defaultValue) {
        boolean result = bundle.getBoolean(key, defaultValue);
        logger2.log(SentryLevel.DEBUG, "%s read: %s", key, Boolean.valueOf(result));
        return result;
    }

    public static Double b(Bundle bundle, ILogger logger2, String key) {
        // There is no default parameter here: a missing key reads as -1.0, and the float is
        // widened to Double.
        Double valueOf = Double.valueOf((double) bundle.getFloat(key, -1.0f));
        logger2.log(SentryLevel.DEBUG, "%s read: %s", key, valueOf);
        return valueOf;
    }

    public static long c(Bundle bundle, ILogger logger2, String key, long defaultValue) {
        // The entry is read as an int, and the long default is narrowed to int first, so a default
        // of 4294967297L becomes 1 before the lookup.
        long result = (long) bundle.getInt(key, (int) defaultValue);
        logger2.log(SentryLevel.DEBUG, "%s read: %s", key, Long.valueOf(result));
        return result;
    }

    public static String d(Bundle bundle, ILogger logger2, String key, String defaultValue) {
        String string = bundle.getString(key, defaultValue);
        logger2.log(SentryLevel.DEBUG, "%s read: %s", key, string);
        return string;
    }

    public static String e(Bundle bundle, ILogger logger2, String key, String defaultValue) {
        String string = bundle.getString(key, defaultValue);
        logger2.log(SentryLevel.DEBUG, "%s read: %s", key, string);
        return string;
    }
}
