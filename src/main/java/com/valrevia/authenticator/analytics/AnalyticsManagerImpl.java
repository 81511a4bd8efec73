/*
 * Sends the app's analytics to Firebase Analytics: each tracking method builds an optional Bundle
 * of parameters and passes it to the private trackEvent, which writes a debug log line and calls
 * logEvent with the event's analytic key. Screen tracking is the exception and goes straight to
 * setCurrentScreen. The one FirebaseAnalytics instance is fetched in the constructor and shared by
 * every call.
 */
package com.valrevia.authenticator.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

import static com.valrevia.authenticator.analytics.AnalyticsConstants.ROOT_CHECK_DTT_PARAM_VALUE;
import static com.valrevia.authenticator.analytics.AnalyticsConstants.ROOT_CHECK_SAFETYNET_BASIC_PARAM_VALUE;
import static com.valrevia.authenticator.analytics.AnalyticsConstants.ROOT_CHECK_SAFETYNET_CTS_PARAM_VALUE;
import static com.valrevia.authenticator.analytics.CustomAnalyticEvent.DYNAMIC_LINK_RECEIVED;
import static com.valrevia.authenticator.analytics.CustomAnalyticEvent.ROOT_DETECTION_CHECK;
import static com.valrevia.authenticator.analytics.CustomAnalyticEvent.ROOT_DETECTION_FAIL;
import static com.valrevia.authenticator.analytics.CustomAnalyticEvent.ROOT_DETECTION_PASS;
import static com.valrevia.authenticator.analytics.CustomAnalyticEventParam.PATH;
import static com.valrevia.authenticator.analytics.CustomAnalyticEventParam.ROOT_DETECTION_METHOD;

public class AnalyticsManagerImpl implements AnalyticsManager {

    /**
     * Set once in the constructor and never replaced, so every tracking method logs through the
     * same instance.
     */
    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsManagerImpl(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void track(CustomAnalyticEvent event) {
        // Null params log the bare event, and trackEvent then leaves the parameter text out of the
        // debug line.
        trackEvent(event, null);
    }

    @Override
    public void trackDynamicLinkReceived(AnalyticDynamicLinkPath path) {
        Bundle bundle = new Bundle();
        // A null path throws NullPointerException at getValue; otherwise its string becomes the
        // PATH parameter of DYNAMIC_LINK_RECEIVED.
        bundle.putString(PATH.getParamName(), path.getValue());
        trackEvent(DYNAMIC_LINK_RECEIVED, bundle);
    }

    @Override
    public void trackScreenEvent(Activity activity, ScreenAnalyticEvent event) {
        // Bypasses trackEvent, so no CustomAnalyticEvent is logged here; only the current screen
        // name is set.
        firebaseAnalytics.setCurrentScreen(activity, event.getScreenName(), null);
        Timber.d("Tracked screen %s", event);
    }

    @Override
    public void trackRootDetectionCheck(boolean isRooted, boolean safetyNetBasicPass, boolean safetyNetCTSPass, boolean dttDetected) {
        Bundle deviceTamperBundle = new Bundle();
        deviceTamperBundle.putString(ROOT_DETECTION_METHOD.getParamName(), ROOT_CHECK_DTT_PARAM_VALUE);
        Bundle safetyNetBasicBundle = new Bundle();
        safetyNetBasicBundle.putString(ROOT_DETECTION_METHOD.getParamName(), ROOT_CHECK_SAFETYNET_BASIC_PARAM_VALUE);
        Bundle safetyNetCTSBundle = new Bundle();
        safetyNetCTSBundle.putString(ROOT_DETECTION_METHOD.getParamName(), ROOT_CHECK_SAFETYNET_CTS_PARAM_VALUE);

        // Logs ROOT_DETECTION_CHECK three times, one per method, before any outcome, giving six
        // events per call in all.
        trackEvent(ROOT_DETECTION_CHECK, deviceTamperBundle);
        trackEvent(ROOT_DETECTION_CHECK, safetyNetBasicBundle);
        trackEvent(ROOT_DETECTION_CHECK, safetyNetCTSBundle);

        // Each outcome reuses its method's bundle, so the CHECK and PASS or FAIL events of one
        // method carry the same ROOT_DETECTION_METHOD value; for example, safetyNetBasicPass false
        // logs ROOT_DETECTION_FAIL with SAFETYNET_BASIC.
        trackEvent(safetyNetBasicPass ? ROOT_DETECTION_PASS : ROOT_DETECTION_FAIL, safetyNetBasicBundle);
        // A true dttDetected logs FAIL and false logs PASS.
        trackEvent(dttDetected ? ROOT_DETECTION_FAIL : ROOT_DETECTION_PASS, deviceTamperBundle);
        trackEvent(safetyNetCTSPass ? ROOT_DETECTION_PASS : ROOT_DETECTION_FAIL, safetyNetCTSBundle);
    }

    @Override
    public void trackEventWithCount(CustomAnalyticEvent event, int count) {
        Bundle bundle = new Bundle();
        // The count is stored as an int; for example, count 3 logs the event with COUNT set to 3.
        bundle.putInt(CustomAnalyticEventParam.COUNT.getParamName(), count);
        trackEvent(event, bundle);
    }

    @Override
    public void trackServerError(CustomAnalyticEvent event, String errorCode, String httpStatus) {
        Bundle params = new Bundle();
        // A null code becomes "NO_SET_ERROR", so the CODE parameter is always present; STATUS is
        // added only when httpStatus is not null.
        if (errorCode == null) {
            errorCode = "NO_SET_ERROR";
        }
        params.putString(CustomAnalyticEventParam.CODE.getParamName(), errorCode);
        if (httpStatus != null) {
            params.putString(CustomAnalyticEventParam.STATUS.getParamName(), httpStatus);
        }
        trackEvent(event, params);
    }

    @Override
    public void trackServerResponseTime(CustomAnalyticEvent event, Long timeInMilis) {
        Bundle params = new Bundle();
        // Float division turns milliseconds into seconds: 1500 gives 1.5 and 250 gives 0.25; a
        // null timeInMilis throws NullPointerException at floatValue.
        params.putFloat(CustomAnalyticEventParam.SECONDS.getParamName(), timeInMilis.floatValue() / 1000);
        trackEvent(event, params);
    }

    private void trackEvent(CustomAnalyticEvent event, Bundle params) {
        // The debug line shows the enum name, while Firebase receives getAnalyticEventKey(), so
        // the two strings can differ.
        Timber.d("Track event: " + event.name() + (params == null ? "" : " " + params.toString()));
        firebaseAnalytics.logEvent(event.getAnalyticEventKey(), params);
    }

}
