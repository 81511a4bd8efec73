package com.valrevia.authenticator.analytics;

import android.app.Activity;

public interface AnalyticsManager {

    /**
     * Error codes passed to trackServerError when there is no HTTP status, there is no network, or
     * the failure is of an unknown kind.
     */
    String HTTP_UNKNOWN_ERROR_ERROR_CODE = "-999";
    String SERVER_NETWORK_ERROR_CODE = "NO-INTERNET";
    String UNKNOWN_ERROR_ERROR_CODE = "UNKNOWN_ERROR";

    void track(CustomAnalyticEvent event);

    void trackDynamicLinkReceived(AnalyticDynamicLinkPath path);

    void trackScreenEvent(Activity activity, ScreenAnalyticEvent event);

    /**
     * Each SafetyNet flag is true when its check passed; dttDetected is true when the device tamper
     * check found something, as in AnalyticsTracker.trackRootDetection.
     */
    void trackRootDetectionCheck(boolean isRooted, boolean safetyNetBasicPass, boolean safetyNetCTSPass, boolean dttDetected);

    void trackEventWithCount(CustomAnalyticEvent event, int count);

    void trackServerError(CustomAnalyticEvent event, String errorCode, String httpStatus);

    /**
     * Takes milliseconds; the implementation reports the value in seconds.
     */
    void trackServerResponseTime(CustomAnalyticEvent event, Long timeInMilis);
}
