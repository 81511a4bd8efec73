package auth.request

import l8.b_2

/**
 * errorCode and errorMessage are sent under the keys "code" and "message".
 */
data class U2fAuthenticationFinishRequest(
    @b_2("uuid") val uuid: String? = null,
    @b_2("client_data") val clientData: String? = null,
    @b_2("signature_data") val signatureData: String? = null,
    @b_2("code") val errorCode: String? = null,
    @b_2("message") val errorMessage: String? = null
)
