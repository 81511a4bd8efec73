/*
 * Handles the TOTP registration seed response: on success it tracks the generator event and gives
 * the seed to the navigator, if one is set. On error it shows the error and clears the loading
 * flag through mIsLoading. Being a DisposableSingleObserver, it can be disposed by whoever
 * subscribes it.
 */
package app.welcome

import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel
import com.valrevia.authenticator.network.response.u2f.TotpRegistrationSeedResponse
import io.reactivex.observers.DisposableSingleObserver

class TotpRegistrationObserver(private val viewModel: WelcomeViewModel) : DisposableSingleObserver<Any>() {

    override fun onSuccess(o: Any) {
        // Throws ClassCastException if the single emits any other type.
        val response = o as TotpRegistrationSeedResponse
        viewModel.analyticsManager.trackEvent(CustomAnalyticEvent.ITEM_ADDED_GENERATOR)
        viewModel.getNavigator()?.let {
            viewModel.getNavigator()?.onGeneratorSeedReceived(response.seed)
        }
    }
    override fun onError(e: Throwable) {
       viewModel.showError(e)
       viewModel.mIsLoading.set(false)
    }

}
