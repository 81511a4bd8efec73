/*
 * Gson body that reports a U2F authentication outcome as client and signature data, or as an
 * error.
 */
package auth.request

import com.google.gson.annotations.SerializedName

/**
 * errorCode and errorMessage are serialized under the JSON keys code and message.
 */
data class U2fAuthenticationFinishRequest(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("client_data") val clientData: String? = null,
    @SerializedName("signature_data") val signatureData: String? = null,
    @SerializedName("code") val errorCode: String? = null,
    @SerializedName("message") val errorMessage: String? = null
)
