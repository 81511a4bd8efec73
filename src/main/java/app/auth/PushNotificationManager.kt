package app.auth

import analytics.AnalyticsTracker
import android.content.Context
import app.security.UserSessionController
import app.u2f.U2fAuthorizationManager
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent
import deviceauth.DeviceAuthRepo
import subjects.EventSubject

class PushNotificationManager(
    var eventSource: U2fAuthorizationManager,
    analyticsManager: AnalyticsTracker,
    sessionController: UserSessionController,
    var context: Context,
    var deviceAuthRepo: DeviceAuthRepo
) {
    val u2fEvents = EventSubject<U2fAuthorizationEvent>()
    var analytics: AnalyticsTracker = analyticsManager
    var sessionController: UserSessionController = sessionController

    /**
     * These are aliases of the same subjects, not separate streams. Publishing under either name
     * reaches the same subscribers.
     */
    val events = u2fEvents
    val pendingEvents = EventSubject<Any>()
    val pending = pendingEvents
}
