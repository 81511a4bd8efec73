/*
 * Gson body that pairs a token with a code for TOTP registration.
 */
package auth.request

import com.google.gson.annotations.SerializedName

data class TotpRegistrationRequest(
    @SerializedName("token") var token: String? = null,
    @SerializedName("code") var code: String? = null
)
