/*
 * Sets up the whole process once at launch. It logs, stores the singleton, fetches the Firebase
 * installation ID in the background, locks DeviceAuthRepo, counts launches and configures
 * analytics, Crashlytics and Sentry. setup() registers this class and AutoLookLifecycleObserver on
 * the process lifecycle. From then on, onStart opens BiometricActivity while the repo reports
 * locked, onStop locks again and stops DeviceLockTimer, and onResume restarts the timer. The
 * lock() call runs before setup() registers these observers.
 */
package com.valrevia.authenticator

import android.annotation.SuppressLint
import android.content.Intent
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.auth.DeviceAuthRepo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.valrevia.authenticator.biometric.BiometricActivity
import com.valrevia.authenticator.common.AutoLookLifecycleObserver
import com.valrevia.authenticator.common.OnceEvent
import com.valrevia.authenticator.common.OnceToDo
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.hilt.android.HiltAndroidApp
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import jonathanfinerty.once.Once
import javax.inject.Inject
import logging.Logger
import logging.AppLogTree
import app.security.SharedPreferencesController
import app.token.TokenRepository
import app.lock.DeviceLockTimer

@Suppress("unused")
@HiltAndroidApp
class AuthenticatorApplication : Hilt_AuthenticatorApplication(), DefaultLifecycleObserver {

    @Inject
    lateinit var sharedPreferencesController: SharedPreferencesController

    @Inject
    lateinit var lifecycleObserver: AutoLookLifecycleObserver

    @Inject
    lateinit var deviceAuthRepo: DeviceAuthRepo

    @Inject
    lateinit var unlockTimer: DeviceLockTimer

    /**
     * Stays null until the Firebase installation ID task succeeds, and stays null if it fails. The
     * result arrives asynchronously, after onCreate has returned.
     */
    var androidId: String? = null

    @Inject
    lateinit var tokenPersistence: TokenRepository

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var instance: AuthenticatorApplication? = null
        var initialized = false
    }

    override fun onCreate() {
        // Hilt's generated base injects the @Inject fields in this call, so none of them may be
        // touched before it returns.
        super<Hilt_AuthenticatorApplication>.onCreate()
        Logger.plant(AppLogTree())
        instance = this@AuthenticatorApplication

        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                androidId = task.result
            }
        }
        AndroidThreeTen.init(this)

        // Every cold start begins locked, whatever state the previous process left.
        deviceAuthRepo.lock()

        sharedPreferencesController.incrementAppLaunches()

        setup()

        Logger.debug("DEBUG: ${BuildConfig.DEBUG} BUILD_TYPE: ${BuildConfig.BUILD_TYPE} FLAVOR: ${BuildConfig.FLAVOR}")
        Logger.debug("setupSentry")
        SentryAndroid.init(this) { options: SentryAndroidOptions ->
            options.dsn = BuildConfig.SENTRY_DSN
            // The environment tag is a fixed string, the same for every build type.
            options.environment = "sandbox"
            options.isDebug = BuildConfig.DEBUG
            // Returning null drops the event. Any Exception that has a cause is never sent. For
            // example, a RuntimeException wrapping an IOException is dropped, while an
            // IllegalStateException with no cause, or an Error, is still reported.
            options.setBeforeSend { event: SentryEvent?, _: Any? ->
                event?.throwable?.let {
                    if (it is Exception && it.cause != null) {
                        // Do not send event
                        return@setBeforeSend null
                    }
                }
                event
            }
        }
    }

    private fun setup() {
        val deviceId: String = Settings.Secure.getString(
            instance?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        FirebaseAnalytics.getInstance(this).setUserId(deviceId)

        val fireBaseCrashlytics = FirebaseCrashlytics.getInstance()
        fireBaseCrashlytics.setCrashlyticsCollectionEnabled(true)
        fireBaseCrashlytics.setUserId(deviceId)

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Each key is sent to Crashlytics as "true" or "false". A key missing from default
        // preferences reads as false.
        val setups =
            listOf(
                "touchId",
                "dark_theme",
                "date_added_option"
            )
        for (item in setups) {
            fireBaseCrashlytics.setCustomKey(item, preferences.getBoolean(item, false).toString())
        }

        // Both observers receive process-wide events, not per-activity events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Once is initialised before the OnceToDo and OnceEvent steps below run.
        Once.initialise(this)

        // check if require to ask for app rate review
        OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.toDo()
        // Marked done on any launch that finds at least one stored token.
        if (tokenPersistence.storedCount > 0) {
            OnceEvent.LAUNCH_APP_AFTER_ADDING_A_CODE_GENERATOR.markDone()
        }
    }

    /**
     * Fires when the process comes to the foreground, not for each activity.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Ask for biometric unlock when the app comes back while locked
        if (deviceAuthRepo.isLocked(this)) {
            Logger.debug("app locked .... unlocking the app ... calling startBiometricAuthenticationForResult" )
            BiometricActivity.let {
                val intent = Intent(this, BiometricActivity::class.java)
                // Needed because the activity is started from the application context, which has
                // no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

        }

    }

    /**
     * Runs when the whole app goes to the background. It locks first, then stops the timer.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Lock app if non active in background
        deviceAuthRepo.lock()

        unlockTimer.stop()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Stopping before starting restarts the countdown from zero instead of leaving a running
        // timer.
        unlockTimer.stop()
        unlockTimer.start()
    }
}
