/*
 * Groups the context, device repository, session and analytics objects with two publish subjects
 * that carry U2F authorization events and YubiKey signals to subscribers; U2fEventObserver reads
 * its fields.
 */
package app.auth

import analytics.AnalyticsTracker
import android.content.Context
import app.security.UserSessionController
import app.u2f.U2fAuthorizationManager
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent
import io.reactivex.subjects.PublishSubject

class PushNotificationManager(
    var u2fAuthorizationManager: U2fAuthorizationManager,
    analyticsManager: AnalyticsTracker,
    sessionController: UserSessionController,
    var context: Context,
    var deviceAuthRepo: DeviceAuthRepo
) {
    val u2fEvents = PublishSubject.create<U2fAuthorizationEvent>()
    var analyticsTracker: AnalyticsTracker = analyticsManager
    var sessionController: UserSessionController = sessionController

    /**
     * Same subject as u2fEvents, not a copy, so subscribers under either name see every event;
     * refusalEvents likewise shares yubiKeySubject.
     */
    val tapEvents = u2fEvents
    val yubiKeySubject = PublishSubject.create<Any>()
    val refusalEvents = yubiKeySubject
}
