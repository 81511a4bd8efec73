/*
 * A stateless view action that, when performed, has the registration view show its network error.
 */
package actions

import app.u2f.registration.RegistrationView
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel

/**
 * View action for a call that failed for want of a network: the screen shows its network error.
 */
class DisplayNoNetworkAction : LoginRequestViewModel.ViewAction {
    override fun perform(view: RegistrationView) = view.showNetworkError()
}
