package auth.request

import l8.b_2

/**
 * All fields default to null, so an unset one goes out empty or is left out.
 */
data class ActivateDeviceRequest(
    @b_2("token") var token: String? = null,
    @b_2("code") var code: String? = null,
    @b_2("public_key") var public_key: String? = null
)
