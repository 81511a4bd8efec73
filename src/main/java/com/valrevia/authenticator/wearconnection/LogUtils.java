/*
 * Static error hook that the wear tasks call with a tag and message; it cannot be instantiated.
 */
package com.valrevia.authenticator.wearconnection;

public class LogUtils {

    private LogUtils() {
    }

    public static void LOGE(final String tag, String message) {
    }
}
