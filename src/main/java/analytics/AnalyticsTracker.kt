/*
 * Declares the analytics reporting operations the app calls: plain, coded, timed and dynamic-link
 * events, screen views and root-detection results; FirebaseAnalyticsTracker implements it with
 * Firebase Analytics and Sentry breadcrumbs.
 */
package analytics

import android.app.Activity
import com.valrevia.authenticator.analytics.AnalyticDynamicLinkPath
import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent

interface AnalyticsTracker {
    fun trackEvent(analyticEvent: CustomAnalyticEvent)

    fun trackScreen(activity: Activity, analyticEvent: ScreenAnalyticEvent)

    fun trackRootDetection(safetyNetBasicPassed: Boolean, safetyNetCtsPassed: Boolean, dttDetected: Boolean)

    fun trackCodedEvent(event: CustomAnalyticEvent, code: String, status: String?)

    fun trackTimedEvent(event: CustomAnalyticEvent, milliseconds: Long)

    fun trackDynamicLink(path: AnalyticDynamicLinkPath)
}
