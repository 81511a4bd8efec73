package com.valrevia.authenticator.network.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON error body of a failed server call.
 */
data class Error(
    @SerializedName("code") var code: String? = null,
    @SerializedName("message") var message: String? = null
)
