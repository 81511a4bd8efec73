/*
 * Gson request body that pairs a token and code with a public key; every field defaults to null.
 */
package auth.request

import com.google.gson.annotations.SerializedName

data class ActivateDeviceRequest(
    @SerializedName("token") var token: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("public_key") var public_key: String? = null
)
