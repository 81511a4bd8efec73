/*
 * Handles the result of a device-activation request for the welcome view model. On success the
 * result is cast to an ActivateDeviceResponse. For any type other than "generator", an enrolled
 * device whose stored user has a different uuid and either approval flag set takes the wipe path:
 * it clears the session, saves the new response, tells the navigator and stops loading. Every
 * other success carries over the stored approval flags when enrolled and passes the response to
 * handleActivation. Errors go to showError.
 */
package app.welcome

import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.network.response.ActivateDeviceResponse
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel
import auth.request.AccountEventRequest
import auth.request.ActivateDeviceRequest
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class ActivateDeviceObserver(private val type: String, private val viewModel: WelcomeViewModel, private val registerCallback: AccountEventRequest, private val pendingCallback: ActivateDeviceRequest) : SingleObserver<Any> {

    override fun onSuccess(o: Any) {
        // Throws ClassCastException if the single emits any other type.
        val response: ActivateDeviceResponse = o as ActivateDeviceResponse

        // Only "generator" activations skip the wipe check.
        if (type != "generator") {
            val uuid = response.uuid
            // an approved user stored under another uuid is wiped and replaced by this activation
            if (viewModel.isEnrolled
                && (viewModel.cryptoUtil.getUserData().get() as ActivateDeviceResponse).uuid.equals(uuid, ignoreCase = false).not()
                && ((viewModel.cryptoUtil.getUserData().get() as ActivateDeviceResponse).isApproved || (viewModel.cryptoUtil.getUserData().get() as ActivateDeviceResponse).isYubiKeyApproved)) {
                viewModel.analyticsManager.trackEvent(CustomAnalyticEvent.ACTIVATE_DEVICE_WIPE)
                viewModel.sessionController.clearSession()
                viewModel.cryptoUtil.saveDevice(response)
                viewModel.getNavigator()?.let {
                    viewModel.getNavigator()?.onDeviceActivated()
                }
                viewModel.setLoading(false)
                return
            }
        }

        viewModel.analyticsManager.trackEvent(CustomAnalyticEvent.ACTIVATE_NEW_USER)

        // On this path a stored uuid either matches or was never approved, so its isApproved and
        // isYubiKeyApproved flags are copied onto the new response before it is handled.
        if (viewModel.isEnrolled) {
            response.isApproved = (viewModel.cryptoUtil.getUserData().get() as ActivateDeviceResponse).isApproved
            response.isYubiKeyApproved = (viewModel.cryptoUtil.getUserData().get() as ActivateDeviceResponse).isYubiKeyApproved
        }
        viewModel.handleActivation(response, registerCallback, pendingCallback, type, inPersonRegistration = true, isYubiKey = false)

    }
    /**
     * The disposable is dropped, so this observer cannot cancel the request itself.
     */
    override fun onSubscribe(d: Disposable) {}
    override fun onError(e: Throwable) {
        viewModel.showError(e)
    }

}
