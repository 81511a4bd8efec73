/*
 * Gates the app behind the device unlock: on creation it builds a lock dialog and starts an
 * authentication request through the injected repository. The result is awaited in the lifecycle
 * scope. Success clears the repository's lock flag and the stored "app_locked" preference,
 * dismisses the dialog and closes the screen, while rejection or failure is only logged. Resuming
 * or pressing back shows the dialog, and its OK button asks again.
 */
package com.valrevia.authenticator.biometric

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.lock.DeviceLockTimer
import app.otp.Outcome
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import me.id.auth.R
import app.auth.DeviceAuthRepo

@AndroidEntryPoint
class BiometricActivity : Hilt_BiometricActivity() {
    @Inject lateinit var deviceAuthRepo: DeviceAuthRepo
    @Inject lateinit var unlockTimer: DeviceLockTimer

    private var _lockDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_biometric)

        val builder = AlertDialog.Builder(this)
        builder
            .setTitle("Authenticator Screen Lock")
            .setMessage("Use your device unlock to access Authenticator.")
            .setPositiveButton("OK") { _, _ -> authenticate() }

        _lockDialog = builder.create()

        unlockTimer.start()
        unlockTimer.stop()

        authenticate()
    }

    override fun onResume() {
        super.onResume()

        // After onCreate the dialog is always set, so resuming shows it, and authenticate() runs
        // here only if the dialog is null.
        _lockDialog?.show() ?: authenticate()
    }

    fun authenticate() {
        // The request runs in lifecycleScope, so it is cancelled with the activity, and the second
        // coroutine awaits it and branches on the Outcome.
        val deferredResult = lifecycleScope.async {
            deviceAuthRepo.authenticate(this@BiometricActivity, getString(R.string.biometric_title))
        }

        lifecycleScope.launch {
            when(val result = deferredResult.await()) {
                is Outcome.Empty -> {
                    Logger.log("Biometric Authentication SUCCESS ...")

                    deviceAuthRepo.isAppDevicelocked = false
                    // Both the in-memory flag and the persisted preference are cleared, so the
                    // unlocked state is also stored.
                    deviceAuthRepo.prefs.putBoolean("app_locked", false)

                    // The lock dialog goes with the screen instead of leaking its window.
                    _lockDialog?.dismiss()
                    finish()
                }
                is Outcome.Rejected -> {
                    Logger.log("Biometric Authentication CANCEL ... errorCode: ${result.code} errString: ${result.errorMsg}")
                }
                is Outcome.Failed -> {
                    Logger.log("Biometric Authentication ERROR ... errorCode: ${result.code} errString: ${result.errorMsg}")
                }
            }
        }
    }

    override fun onBackPressed() {
        _lockDialog?.show() ?: authenticate()
    }

    companion object {}
}
