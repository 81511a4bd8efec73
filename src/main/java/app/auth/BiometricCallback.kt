package app.auth

import android.util.Log
import androidx.biometric.BiometricFragment
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentManager
import app.otp.Outcome
import channels.ResultSink
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * Error and success callbacks each offer one Outcome to the sink. The non-match callback only logs
 * and offers nothing, so the sink keeps waiting.
 */
class BiometricCallback(
    val continuation: ResultSink<in Outcome>,
    val promptRef: Ref.ObjectRef<BiometricPrompt>
) : BiometricPrompt.a_2() {
    override fun a(errorCode: Int, errString: CharSequence) {
        // Codes 10 and 13 end as a rejection, any other code as a failure
        when (errorCode) {
            10, 13 -> continuation.offer(Outcome.Rejected(errorCode, errString))
            else -> continuation.offer(Outcome.Failed(errorCode, errString))
        }

        // Cancels through the fragment found by its tag. When the fragment manager or fragment is
        // missing, it logs and returns instead of throwing.
        fun BiometricPrompt.quietCancelAuthentication() {
            val manager: FragmentManager? = a
            if (manager == null) {
                Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
                return
            }
            val fragment =
                manager.findFragmentByTag("androidx.biometric.BiometricFragment") as BiometricFragment?
            if (fragment == null) {
                Log.e("BiometricPromptCompat", "Unable to cancel authentication. BiometricFragment not found.")
                return
            }

            fragment.l0(3)
        }

        // Runs after the outcome is offered. A null element skips the cancel.
        promptRef.element?.quietCancelAuthentication() // TODO is it needed here ?
    }

    override fun b() {
        Logger.log("Fail - biometric is presented but not recognized as belonging to the user")
    }

    override fun c(result: BiometricPrompt.b_2) {
        continuation.offer(Outcome.Empty)
    }
}
