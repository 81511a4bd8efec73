/*
 * RxJava error consumer: every failure it receives goes to a U2fRegisterErrorHandler bound to the
 * view model it holds.
 */
package handlers

import app.u2f.registration.U2fRegisterErrorHandler
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel
import io.reactivex.functions.Consumer

/**
 * Error callback of the registration flow: the error goes to the registration error handler.
 * The code tells which flow of the view model failed (6: key registration).
 */
class ViewModelCallbacks(private val viewModel: LoginRequestViewModel, private val code: Int) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // A new handler is built for each error, so no handler state carries over from one failure
        // to the next.
        U2fRegisterErrorHandler(viewModel).onError(e)
    }
}
