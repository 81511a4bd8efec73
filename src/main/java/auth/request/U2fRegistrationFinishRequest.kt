package auth.request

import l8.b_2

/**
 * Error fields use the keys "code" and "message", as in the authentication request.
 */
data class U2fRegistrationFinishRequest(
    @b_2("uuid") val uuid: String? = null,
    @b_2("client_data") val clientData: String? = null,
    @b_2("registration_data") val registrationData: String? = null,
    @b_2("code") val errorCode: String? = null,
    @b_2("message") val errorMessage: String? = null
)
