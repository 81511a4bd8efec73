package com.valrevia.authenticator.base

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import app.auth.DeviceAuthRepo
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.annimon.stream.Optional
import app.auth.Preferences
import app.auth.PushNotificationManager
import app.feedback.FeedbackDialogFragment
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.Logger
import subscription.BiometricSubscription
import subscription.Subscription
import app.lock.DeviceLockTimer
import app.base.BaseViewModel

/**
 * Common base for the app's Hilt activities. onCreate marks the window FLAG_SECURE. On each resume
 * it asks DeviceAuthRepo whether the app is locked: if so it hides the root view and subscribes to
 * push tap and refusal events to clear notifications, and otherwise it shows the view. It also
 * reports the screen to analytics. onPause releases the subscription, and every user interaction
 * restarts DeviceLockTimer.
 */
abstract class BaseActivity : Hilt_BaseActivity() {
    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @JvmField
    var biometricSubscription: BiometricSubscription? = null

    /**
     * Subclasses must supply this. It is sent to analyticsTracker on every resume.
     */
    abstract val screenAnalyticEvent: ScreenAnalyticEvent

    /**
     * The default null means no screen tracking unless a subclass overrides this.
     */
    open val analyticsTracker: AnalyticsTracker?
        get() = null

    private var showingLock = true
    /**
     * onResume sets this to false while the repo reports locked and to true otherwise. It starts
     * as false.
     */
    val lockedState = MutableLiveData(false)

    @Inject
    lateinit var deviceAuthRepo: DeviceAuthRepo

    @Inject
    lateinit var deviceLockTimer: DeviceLockTimer

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
    }

    /**
     * Declared final, so subclasses cannot override onStop.
     */
    final override fun onStop() {
        super.onStop()
        Optional.ofNullable<Subscription>(null).ifPresent { it.unsubscribe() }
    }

    override fun onPause() {
        super.onPause()
        // This unsubscribes the subscription from the last locked resume. The field is not cleared
        // afterwards.
        Optional.ofNullable(biometricSubscription).ifPresent { it.unsubscribe() }
    }

    override fun onResume() {
        super.onResume()
        // The visibility toggle acts only on the root view returned by getContentView(), so
        // nothing happens if content is not yet set.
        if (deviceAuthRepo.isLocked(this)) {
            lockedState.value = false
            getContentView()?.setVisibility(View.GONE)

            var onTap: Disposable? = null
            // If tapEvents is null, onTap stays null and no subscription is made.
            pushNotificationManager.tapEvents?.let { onTap = it.subscribe { clearNotifications() } }

            var onNotificationRefused: Disposable? = null
            pushNotificationManager.refusalEvents?.let { onNotificationRefused = it.subscribe { clearNotifications() } }

            // A BiometricSubscription is kept for onPause only when both streams produced a
            // Disposable.
            if (onTap != null && onNotificationRefused != null) {
                biometricSubscription = BiometricSubscription(onTap!!, onNotificationRefused!!)
            }
        } else {
            lockedState.value = true
            getContentView()?.setVisibility(View.VISIBLE)
        }
        val screenAnalyticEvent = screenAnalyticEvent
        if (screenAnalyticEvent != null) {
            val pr = analyticsTracker
            pr?.trackScreen(this, screenAnalyticEvent)
        }
    }

    /**
     * Returns the first child of android.R.id.content, the root set by setContentView. It returns
     * null if the container is missing or empty.
     */
    fun getContentView(): View? {
        val contentContainer = findViewById<ViewGroup>(android.R.id.content)
        return if (contentContainer != null) {
            if (contentContainer.childCount > 0) {
                contentContainer.getChildAt(0)
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Copies two boolean preferences into the view model's observable fields, with false as the
     * default. These keys are the same ones the application sends to Crashlytics.
     */
    fun <T> applyPreferenceSettings(viewModel: BaseViewModel<T>) {
        viewModel.isDarkTheme.set(this.preferences.sharedPreferences.getBoolean("dark_theme", false))
        viewModel.isDateAddedOption.set(this.preferences.sharedPreferences.getBoolean("date_added_option", false))
    }

    /**
     * Cancels every notification this app has posted. A SecurityException is logged, not rethrown.
     */
    fun clearNotifications() {
        try {
            val getSystemService = getSystemService(NOTIFICATION_SERVICE)
                    as NotificationManager
            getSystemService.cancelAll()
        } catch (se: SecurityException) {
            Logger.error(se, "The app notifications couldn't be dismissed")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1007 with RESULT_OK opens the feedback dialog. The dialog is tagged
        // with its simple class name.
        if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
            val feedbackDialogFragment = FeedbackDialogFragment()
            feedbackDialogFragment.show(supportFragmentManager, FeedbackDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Every touch or key press restarts the lock countdown, so it measures idle time since the
     * last interaction.
     */
    final override fun onUserInteraction() {
        super.onUserInteraction()
        deviceLockTimer.stop()
        deviceLockTimer.start()
    }
}
