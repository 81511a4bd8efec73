/*
 * Observes the cancel of a user confirmation: both completion and error stop loading.
 */
package app.welcome

import logging.Logger
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

class UserConfirmationObserver(private val viewModel: WelcomeViewModel) : CompletableObserver {
     override fun onSubscribe(d: Disposable) {}
     override fun onError(e: Throwable) {
        Logger.d(e, "error in user confirmation cancel")
        (e as? HttpException)?.response()?.errorBody()?.let {
            viewModel.getNavigator()?.showError(viewModel.getError(it))
        }
        viewModel.setLoading(false)
    }

    override fun onComplete() {
        viewModel.setLoading(false)
    }

}
