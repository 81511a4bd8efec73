package auth.request

import l8.b_2

/**
 * errorCode and errorMessage map to the JSON keys "code" and "message".
 */
data class YubiKeyRequestData(
        @b_2("uuid") var uuid: String? = null,
        @b_2("token") var token: String? = null,
        @b_2("code") var errorCode: String? = null,
        @b_2("message") var errorMessage: String? = null
)
