/*
 * Base for the login request screen. injectIfNeeded injects the activity through the activity
 * component once. The subclass supplies the screen event that both screenAnalyticEvent and
 * runAnalytics report. showNetworkErrorIfOffline passes an offline state to the view model's view.
 */
package com.valrevia.authenticator.ui.login_request

import android.content.Context
import android.net.ConnectivityManager
import app.base.BaseViewModel
import app.u2f.registration.RegistrationView
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.base.BaseActivity

/**
 * Base of the screens that talk to the server: they name their screen event through
 * getScreenAnalyticsEvent and check the network before they resume.
 */
abstract class UiActivity : BaseActivity() {
    override fun injectIfNeeded() {
        // The injected flag turns every call after the first into a no-op.
        if (!injected) {
            injected = true
            (generatedComponent() as app.di.ActivityComponent).injectLoginRequestActivity(this as LoginRequestActivity)
        }
    }

    abstract fun getScreenAnalyticsEvent(): ScreenAnalyticEvent

    override val screenAnalyticEvent: ScreenAnalyticEvent
        get() = getScreenAnalyticsEvent()

    fun runAnalytics() {
        // Nothing is tracked while analyticsTracker is null.
        analyticsTracker?.trackScreen(this, getScreenAnalyticsEvent())
    }

    /**
     * Without a connection the view is told at once (it shows the network error).
     */
    fun showNetworkErrorIfOffline(viewModel: BaseViewModel<out RegistrationView>) {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo (no active network) and a network that is not connected both
        // count as offline.
        if (networkInfo == null || !networkInfo.isConnected) {
            // If the view model has no view attached, nothing is shown.
            viewModel.getView()?.showNetworkError()
        }
    }
}
