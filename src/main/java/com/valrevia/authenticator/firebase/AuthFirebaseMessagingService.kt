/*
 * Receives Firebase push messages and routes them by type once a device is activated. YubiKey
 * authentication pushes go to a live observer when one is subscribed, or else become a
 * notification. Any other recognized type is parsed as a U2F login event, and its authorization is
 * fetched on an IO thread and delivered to U2fEventObserver on the main thread. New FCM tokens are
 * re-registered through RegistrationService.
 */
package com.valrevia.authenticator.firebase

import analytics.AnalyticServiceEvents
import analytics.AnalyticsTracker
import analytics.trackServiceCall
import android.annotation.SuppressLint
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.common.OnceToDo
import com.valrevia.authenticator.firebase.model.PushNotificationType
import com.valrevia.authenticator.network.response.ActivateDeviceResponse
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger
import app.push2.PushNotification
import app.push2.U2FPushNotification
import app.otp.showYubikeyNotification
import app.auth.PushNotificationManager
import app.auth.U2fEventObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import auth.request.RegisterDeviceRequest
import app.security.UserSessionController
import app.u2f.RegistrationService

@AndroidEntryPoint
class AuthFirebaseMessagingService : Hilt_AuthFirebaseMessagingService() {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var sessionController: UserSessionController

    @Inject
    lateinit var registrationHandler: RegistrationService

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages are ignored while no device activation data is stored
        sessionController.userData.orElse(null) ?: return
        val pushNotification = PushNotification(message.data)
        // pushType is a nullable optional, so a null value and an empty one both count as an
        // unrecognized message.
        if (pushNotification.pushType?.isPresent != true) {
            Logger.w("Type not recognized, %s", message.data)
            return
        }

        if (pushNotification.pushType?.get() == PushNotificationType.KEY_AUTHENTICATION) {
            // Unapproved YubiKey users get nothing here: the push is dropped without a log.
            if ((sessionController.userData.get() as ActivateDeviceResponse).isYubiKeyApproved) {
                // A waiting observer gets the result directly, otherwise a notification is shown
                if (pushNotificationManager.yubiKeySubject.hasObservers()) {
                    // The emitted value is only a signal, since observers of yubiKeySubject
                    // receive an Any.
                    pushNotificationManager.yubiKeySubject.onNext(Any())
                } else {
                    // Only the notification path marks the app-rate check as pending.
                    OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.toDo()
                    showYubikeyNotification(pushNotificationManager.context, pushNotification)
                    pushNotificationManager.analyticsTracker.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_YUBI_LOGIN_RECEIVED)
                }
            }
        } else {
            // Login requests are handled only once the device is approved
            if ((sessionController.userData.get() as ActivateDeviceResponse).isApproved) {
                // A payload that fails to parse is dropped without logging.
                val event = runCatching {
                    U2FPushNotification(gson, message.data)
                }.getOrNull() ?: return
                if (event.event.uuid == null) {
                    Logger.e("Event id cannot be null, %s", event)
                    return
                }
                pushNotificationManager.analyticsTracker.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_PUSH_LOGIN_RECEIVED)
                // Inside with, this is the analytics tracker that trackServiceCall receives.
                with(pushNotificationManager.analyticsTracker) {
                    pushNotificationManager
                        .u2fAuthorizationManager
                        .fetchAuthorization(event.event)
                        ?.trackServiceCall(this, AnalyticServiceEvents.pushTriggerConfirmationsPushNewEvents)
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribeOn(Schedulers.io())
                        ?.subscribe(U2fEventObserver(pushNotificationManager, event))
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onNewToken(token: String) {
        Logger.i("Refreshed token")
        registrationHandler
            .register(RegisterDeviceRequest(token = token), false)
            ?.subscribe({ }, { e -> Logger.warn(e, "Token registration failed") })
    }
}
