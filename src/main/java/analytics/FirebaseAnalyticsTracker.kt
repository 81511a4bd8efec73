/*
 * Sends the app's analytics to Firebase Analytics, leaving a Sentry breadcrumb and a log line for
 * each report. Every method except trackScreen ends in sendAnalyticEvent, passing a parameter
 * Bundle or, for trackEvent, none; that method logs, records the breadcrumb, then calls logEvent
 * with the event's analyticEventKey. trackScreen instead records a ui breadcrumb and sets
 * Firebase's current screen. The FirebaseAnalytics instance is fetched once per tracker from the
 * given context.
 */
package analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.valrevia.authenticator.analytics.AnalyticDynamicLinkPath
import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.analytics.CustomAnalyticEvent.DYNAMIC_LINK_RECEIVED
import com.valrevia.authenticator.analytics.CustomAnalyticEvent.ROOT_DETECTION_CHECK
import com.valrevia.authenticator.analytics.CustomAnalyticEvent.ROOT_DETECTION_FAIL
import com.valrevia.authenticator.analytics.CustomAnalyticEvent.ROOT_DETECTION_PASS
import com.valrevia.authenticator.analytics.CustomAnalyticEventParam.CODE
import com.valrevia.authenticator.analytics.CustomAnalyticEventParam.PATH
import com.valrevia.authenticator.analytics.CustomAnalyticEventParam.ROOT_DETECTION_METHOD
import com.valrevia.authenticator.analytics.CustomAnalyticEventParam.SECONDS
import com.valrevia.authenticator.analytics.CustomAnalyticEventParam.STATUS
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import logging.Logger
import io.sentry.Breadcrumb
import io.sentry.SentryLevel
import io.sentry.Sentry

class FirebaseAnalyticsTracker(context: Context) : AnalyticsTracker {
    /**
     * Obtained from the constructor's context once, so every call on this tracker reports through
     * the same instance.
     */
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun trackRootDetection(safetyNetBasicPassed: Boolean, safetyNetCtsPassed: Boolean, dttDetected: Boolean) {
        val dttParams = Bundle().apply { putString(ROOT_DETECTION_METHOD.paramName, "DTT") }
        val basicParams = Bundle().apply { putString(ROOT_DETECTION_METHOD.paramName, "SAFETYNET_BASIC") }
        val ctsParams = Bundle().apply { putString(ROOT_DETECTION_METHOD.paramName, "SAFETYNET_CTS") }

        // Each of the three methods gets one CHECK first, then one PASS or FAIL below, six events
        // per call, and each Bundle is sent twice.
        sendAnalyticEvent(ROOT_DETECTION_CHECK, dttParams)
        sendAnalyticEvent(ROOT_DETECTION_CHECK, basicParams)
        sendAnalyticEvent(ROOT_DETECTION_CHECK, ctsParams)

        sendAnalyticEvent(if (safetyNetBasicPassed) ROOT_DETECTION_PASS else ROOT_DETECTION_FAIL, basicParams)
        // dttDetected is inverted compared with the SafetyNet flags: true means FAIL. Example:
        // basic true, cts false, dtt true gives PASS, FAIL, FAIL in that order.
        sendAnalyticEvent(if (dttDetected) ROOT_DETECTION_FAIL else ROOT_DETECTION_PASS, dttParams)
        sendAnalyticEvent(if (safetyNetCtsPassed) ROOT_DETECTION_PASS else ROOT_DETECTION_FAIL, ctsParams)
    }

    override fun trackScreen(activity: Activity, analyticEvent: ScreenAnalyticEvent) {
        val breadcrumb = Breadcrumb().apply {
            type = "ui"
            message = "analytics screen event"
            level = SentryLevel.INFO

            setData("event name", analyticEvent.name)
        }
        Sentry.getCurrentHub().addBreadcrumb(breadcrumb)
        // Firebase gets screenName while the breadcrumb gets the enum name; null leaves the screen
        // class override unset.
        firebaseAnalytics.setCurrentScreen(activity, analyticEvent.screenName, null)
        Logger.log("Tracked screen %s", analyticEvent)
    }

    override fun trackTimedEvent(event: CustomAnalyticEvent, milliseconds: Long) {
        // Divides by a float to keep fractions: 1500 ms becomes 1.5 and 250 ms becomes 0.25
        // seconds.
        val paramsBundle = Bundle().apply { putFloat(SECONDS.paramName, milliseconds / 1_000f) }

        sendAnalyticEvent(event, paramsBundle)
    }

    override fun trackCodedEvent(event: CustomAnalyticEvent, code: String, status: String?) {
        val params = Bundle().apply {
            putString(CODE.paramName, code)
            // STATUS is added only when status is non-null, so the event may carry CODE alone.
            status?.let { putString(STATUS.paramName, it) }
        }

        sendAnalyticEvent(event, params)
    }

    override fun trackDynamicLink(path: AnalyticDynamicLinkPath) {
        val params = Bundle().apply {
            putString(PATH.paramName, path.value)
        }

        sendAnalyticEvent(DYNAMIC_LINK_RECEIVED, params)
    }

    fun sendAnalyticEvent(event: CustomAnalyticEvent, params: Bundle? = null) {
        // The suffix is empty when there are no params, otherwise a space followed by the Bundle's
        // string form.
        val details = if (params == null) "" else " $params"

        Logger.log("Track event: ${event.name}$details")

        val breadcrumb = Breadcrumb().apply {
            type = "system"
            message = "analytics event"
            level = SentryLevel.INFO

            // The event details entry is set only when params exist; key and name are always
            // recorded.
            params?.let { setData("event details", it) }
            setData("event key", event.analyticEventKey)
            setData("event name", event.name)
        }
        Sentry.getCurrentHub().addBreadcrumb(breadcrumb)
        // params is forwarded as is, so trackEvent calls reach Firebase with a null Bundle.
        firebaseAnalytics.logEvent(event.analyticEventKey, params)
    }

    override fun trackEvent(analyticEvent: CustomAnalyticEvent) {
        // No params, so the log line has no details and the breadcrumb carries only key and name.
        sendAnalyticEvent(analyticEvent)
    }
}
