/*
 * Handles a device-registration response by choosing the valid or invalid registration path from
 * WelcomeViewModel.compareVersion, and does nothing when no navigator is set.
 */
package app.welcome

import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel
import com.valrevia.authenticator.network.response.RegisterDeviceResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class RegisterDeviceObserver(private val viewModel: WelcomeViewModel) : SingleObserver<Any> {

    override fun onSuccess(o: Any) {
        o as RegisterDeviceResponse

        viewModel.getNavigator()?.let {
            // With forceUpdate null, only compareVersion decides: a result of zero or more counts
            // as valid, a negative one as invalid.
            val forceUpdate: Boolean? = null
            if (forceUpdate != true && WelcomeViewModel.compareVersion() >= 0) {
                viewModel.analyticsManager.trackEvent(CustomAnalyticEvent.REGISTER_DEVICE_VALID)
                viewModel.getNavigator()?.onDeviceRegistered()
            } else {
                viewModel.analyticsManager.trackEvent(CustomAnalyticEvent.REGISTER_DEVICE_INVALID)
                viewModel.getNavigator()?.onDeviceRegistrationInvalid()
                // Loading is switched off here only.
                viewModel.setLoading(false)
            }
        }
    }
    override fun onSubscribe(d: Disposable) {}
    override fun onError(e: Throwable) {
       // Errors go to the view model whether or not a navigator is set.
       viewModel.showError(e)
    }
}
