/*
 * Receives type errors, plain messages, network failures and resolved U2F kinds from registration
 * code.
 */
package app.u2f.registration

import com.valrevia.authenticator.network.response.u2f.U2fKindType

interface RegistrationView {
    fun showTypeError(kindType: U2fKindType, errorMessage: String?)
    fun showMessage(message: String?)
    fun onKindResolved(kindType: U2fKindType)
    fun showNetworkError()
}
