package app.auth

import androidx.biometric.o_2
import app.otp.AuthNotifications
import app.push2.U2FPushNotification
import com.google.android.play.core.assetpacks.a1_2
import com.valrevia.authenticator.common.OnceToDo
import com.valrevia.authenticator.network.response.ActivateDeviceResponse
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent
import dialogs.DialogState
import logging.Logger
import observers.EventObserver
import results.SubmissionResult

class U2fEventObserver(
    val authContext: PushNotificationManager,
    val pushNotification: U2FPushNotification
) : EventObserver<U2fAuthorizationEvent> {
    /**
     * Publishes in-app only while the dialog is shown and has a subscriber. Otherwise it shows a
     * system notification, so an event never goes both ways.
     */
    override fun onNext(data: U2fAuthorizationEvent) {
        if (DialogState.isShown && authContext.u2fEvents.subscribers.get()
                .isNotEmpty()
        ) {
            authContext.u2fEvents.publish(data)
        } else {
            OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.toDo()
            val kontext = authContext.context
            AuthNotifications.showAuthorizationNotification(
                kontext,
                pushNotification,
                data,
                authContext.deviceAuthRepo.isBiometricEnabled() &&
                    o_2.n(kontext)
            )
            val user =
                authContext.sessionController.getUserData().data as ActivateDeviceResponse?
            user?.run {
                a1_2.d(
                    authContext.context,
                    getEmail(),
                    false
                )
            }
        }
    }

    override fun onSubscribe(d: SubmissionResult) {
    }

    override fun onError(e: Throwable) {
        Logger.logError(e, "Error fetching events")
    }
}
