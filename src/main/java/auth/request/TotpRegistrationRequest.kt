package auth.request

import l8.b_2

/**
 * Holds a token and code, both nullable and null by default.
 */
data class TotpRegistrationRequest(
    @b_2("token") var token: String? = null,
    @b_2("code") var code: String? = null
)
