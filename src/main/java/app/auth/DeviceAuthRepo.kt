/*
 * Keeps the app-lock state and runs the system authentication prompt as a suspending call. lock()
 * sets both an in-memory flag and a stored "app_locked" preference. isLocked combines that flag
 * with the biometric setting and the device's ability to authenticate. authenticate bridges the
 * prompt's callback to the coroutine through a channel.
 */
package app.auth

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.otp.Outcome
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref

/**
 * The app lock: locked on each start and each stop of the app, unlocked by a successful device
 * authentication. The lock applies only while the biometric ("touchId") setting is on and the
 * device can authenticate.
 */
class DeviceAuthRepo(val prefs: Preferences) {
    /**
     * isLocked reads this flag, not the "app_locked" preference that lock() also writes.
     */
    var isAppDevicelocked = false

    /**
     * Set when the app goes to the background with auto-lock on.
     */
    var authRequired = false

    fun lock() {
        isAppDevicelocked = true
        prefs.putBoolean("app_locked", true)
    }

    fun isBiometricEnabled(): Boolean = prefs.isTouchIdEnabled

    /**
     * False whenever the setting is off or neither a biometric nor a device credential is usable,
     * so such a device is never locked even after lock().
     */
    fun isLocked(context: Context): Boolean =
        isAppDevicelocked && isBiometricEnabled() && canAuthenticate(context)

    private fun canAuthenticate(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL) ==
            BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Shows the system prompt (biometric or device credential) and waits for its first outcome.
     */
    suspend fun authenticate(activity: FragmentActivity, title: String): Outcome {
        // Conflated, so the callback's sends never suspend; receive returns the first outcome to
        // arrive and later ones are left unread.
        val results = Channel<Outcome>(Channel.CONFLATED)
        // The holder lets BiometricCallback reach the prompt, which can only be built after the
        // callback is passed to it.
        val promptRef = Ref.ObjectRef<BiometricPrompt>()
        promptRef.element = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            BiometricCallback(results, promptRef)
        )
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setAllowedAuthenticators(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
            .build()
        promptRef.element.authenticate(promptInfo)
        return results.receive()
    }
}
