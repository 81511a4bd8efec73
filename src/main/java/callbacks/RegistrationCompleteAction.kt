/*
 * An RxJava Action, so it fits where a callback with no value runs; it forwards the view model
 * with the registration kind.
 */
package callbacks

import com.valrevia.authenticator.network.response.u2f.U2fKindType
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel
import io.reactivex.functions.Action

/**
 * A finished key registration resolves the request as a registration on the screen.
 */
class RegistrationCompleteAction(private val viewModel: LoginRequestViewModel) : Action {
    override fun run() {
        LoginRequestViewModel.dispatchApproval(viewModel, U2fKindType.REGISTRATION)
    }
}
