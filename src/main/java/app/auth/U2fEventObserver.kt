/*
 * Handles the single U2F authorization event delivered by a Single. When a dialog is showing and
 * something subscribes to the manager's u2fEvents subject, the event goes there. Otherwise it
 * becomes a system notification and, for a signed-in user, a wearable notification. Errors are
 * only logged, and the subscription handle is not kept.
 */
package app.auth

import androidx.biometric.BiometricManager
import app.otp.showAuthorizationNotification
import app.push2.U2FPushNotification
import com.valrevia.authenticator.common.OnceToDo
import com.valrevia.authenticator.network.response.ActivateDeviceResponse
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent
import com.valrevia.authenticator.wearconnection.SendWearNotification
import dialogs.DialogState
import logging.Logger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class U2fEventObserver(
    val authContext: PushNotificationManager,
    val pushNotification: U2FPushNotification
) : SingleObserver<U2fAuthorizationEvent> {
    override fun onSuccess(data: U2fAuthorizationEvent) {
        // Both conditions are needed: with the dialog shown but no subscriber, onNext would reach
        // nobody, so the notification path is taken instead.
        if (DialogState.isShown && authContext.u2fEvents.hasObservers()
        ) {
            authContext.u2fEvents.onNext(data)
        } else {
            OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.toDo()
            val kontext = authContext.context
            showAuthorizationNotification(
                kontext,
                pushNotification,
                data,
                authContext.deviceAuthRepo.isBiometricEnabled() &&
                    BiometricManager.from(kontext).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
            )
            val user =
                authContext.sessionController.getUserData().orElse(null) as ActivateDeviceResponse?
            user?.run {
                SendWearNotification.call(
                    authContext.context,
                    email,
                    false
                )
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        Logger.logError(e, "Error fetching events")
    }
}
