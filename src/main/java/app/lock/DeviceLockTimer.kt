/*
 * Owns at most one daemon Timer, whose single task opens BiometricActivity; start and stop
 * synchronize on the instance, so concurrent restarts never leave two timers armed.
 */
package app.lock

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import app.otp.LaunchActivityTask
import com.valrevia.authenticator.biometric.BiometricActivity
import java.util.Timer

/**
 * Inactivity lock: start() schedules the lock screen after LOCK_DELAY_MS, stop() cancels it. The
 * app restarts it on each user interaction, so it fires only after that long without any. It is
 * armed only while the biometric lock ("touchId") is on.
 */
class DeviceLockTimer(val context: Context) {
    private var timer: Timer? = null

    @Synchronized
    fun start() {
        // Cancels any pending lock first, so starting with the setting off also disarms it.
        stop()
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("touchId", false)) return
        // A daemon thread, so a pending lock never keeps the process alive.
        timer = Timer("DeviceLockTimer", true).apply {
            schedule(LaunchActivityTask(context, Intent(context, BiometricActivity::class.java)), LOCK_DELAY_MS)
        }
    }

    @Synchronized
    fun stop() {
        timer?.cancel()
        timer = null
    }

    companion object {
        /**
         * Five minutes: 5 × 60 × 1000 = 300000 ms.
         */
        const val LOCK_DELAY_MS = 5 * 60 * 1000L
    }
}
