package errors

import com.google.gson.annotations.SerializedName

/**
 * The error body the server sends with a failed request: a message code and a readable message.
 */
data class HttpExceptionError(
    @SerializedName("code") val messageCode: String? = null,
    @SerializedName("message") val message: String? = null
)
