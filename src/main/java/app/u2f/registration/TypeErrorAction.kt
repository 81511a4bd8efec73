/*
 * Holds a U2F kind and a message, so performing the action calls the view's showTypeError with
 * both.
 */
package app.u2f.registration

import com.valrevia.authenticator.network.response.u2f.U2fKindType
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel

class TypeErrorAction(val kindType: U2fKindType, val message: String):
    LoginRequestViewModel.ViewAction {
    override fun perform(view: RegistrationView) =
        view.showTypeError(kindType, message)
}
