/*
 * Turns the result of a Completable into view-model calls. Completion dispatches approval for
 * REGISTRATION, while errors are sorted by the code string that ErrorParser.parse returns. IO
 * failures without an HTTP response show the no-network action, other local failures show their
 * message, and FRC-420 shows a TypeErrorAction built from the response body. Any other code is
 * only logged.
 */
package app.u2f.registration

import com.valrevia.authenticator.network.response.u2f.U2fKindType
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

import java.io.IOException

import actions.DisplayNoNetworkAction
import app.error.ErrorParser
import handlers.ViewCallbacks
import logging.Logger
import logging.logger
import okhttp3.ResponseBody

/**
 * Maps errors from the registration call into view actions. A successful completion (the denial
 * was reported) tells the view that the request is answered.
 */
class U2fRegisterErrorHandler(private val viewModel : LoginRequestViewModel) : CompletableObserver {

    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {
        LoginRequestViewModel.dispatchApproval(viewModel, U2fKindType.REGISTRATION)
    }

    override fun onError(e: Throwable) {
        viewModel.run {
            // parse yields a pair: the first value picks the branch, and the second holds the
            // payload, which is cast to ResponseBody for FRC-420.
            ErrorParser.parse(e).let {
                when (it.first) {
                    "NON_HTTP_EXCEPTION" -> when (e) {
                        is IOException -> {
                            Logger.d(e, "error in registration error callback")
                            withView(DisplayNoNetworkAction(), ViewCallbacks.NO_NETWORK)
                        }
                        // A local U2F failure (e.g. no attestation signature) is shown with its message.
                        else -> {
                            Logger.d(e, "error in registration error callback")
                            // A null message shows nothing.
                            e.message?.let { showError(it) }
                        }
                    }
                    "FRC-420" -> (it.second as ResponseBody?)?.let { errorBody ->

                        u2fEvent?.kind?.let { kindType ->
                            (getError(errorBody) ?: "").let { res ->
                                withView( TypeErrorAction( kindType, res ), Runnable { logger(res) } )
                            }
                        }
                    }
                    else -> Logger.d(e, "error in registration error callback")
                }
                // Runs after every branch that returns normally, including FRC-420 when the body
                // or the event kind is null and nothing is shown.
                setLoading(false)
            }
        }
    }
}
