package app.auth

import androidx.biometric.BiometricPrompt
import app.otp.Outcome
import kotlinx.coroutines.channels.SendChannel
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * Error and success callbacks each offer one Outcome to the sink. The non-match callback only logs
 * and offers nothing, so the sink keeps waiting.
 */
class BiometricCallback(
    val continuation: SendChannel<in Outcome>,
    val promptRef: Ref.ObjectRef<BiometricPrompt>
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // The user cancelling or tapping the negative button ends as a rejection, any other code
        // as a failure
        when (errorCode) {
            BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> continuation.trySend(Outcome.Rejected(errorCode, errString))
            else -> continuation.trySend(Outcome.Failed(errorCode, errString))
        }

        // Runs after the outcome is offered. A null element skips the cancel.
        promptRef.element?.cancelAuthentication() // TODO is it needed here ?
    }

    override fun onAuthenticationFailed() {
        Logger.log("Fail - biometric is presented but not recognized as belonging to the user")
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        continuation.trySend(Outcome.Empty)
    }
}
