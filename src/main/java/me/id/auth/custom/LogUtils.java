package me.id.auth.custom;

public class LogUtils {

    // Logging is disabled; these methods intentionally do nothing.

    public static void LOGE(final String tag, final String text) {
    }

    /**
     * Calls are kept so logging can return without touching callers.
     */
    public static void LOGW(final String tag, final String text) {
    }

    public static void LOGV(final String tag, final String text) {
    }
}
