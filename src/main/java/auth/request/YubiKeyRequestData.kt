/*
 * Gson body that carries a uuid and token for a YubiKey exchange, along with optional error
 * fields.
 */
package auth.request

import com.google.gson.annotations.SerializedName

/**
 * errorCode and errorMessage are serialized under the keys code and message.
 */
data class YubiKeyRequestData(
        @SerializedName("uuid") var uuid: String? = null,
        @SerializedName("token") var token: String? = null,
        @SerializedName("code") var errorCode: String? = null,
        @SerializedName("message") var errorMessage: String? = null
)
