package com.valrevia.authenticator.network.response.u2f

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values are the lowercase wire strings mapped to each constant.
 */
enum class U2fKindType {
    @SerializedName("confirmation")
    CONFIRMATION,
    @SerializedName("registration")
    REGISTRATION
}
