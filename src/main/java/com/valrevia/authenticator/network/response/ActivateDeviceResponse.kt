package com.valrevia.authenticator.network.response

import com.google.gson.annotations.SerializedName

data class ActivateDeviceResponse(
    @field:SerializedName("uuid")
    var uuid: String? = null,
    @field:SerializedName("email")
    var email: String? = null,
    var isApproved: Boolean = false,
    var isYubiKeyApproved: Boolean = false,
) {
    override fun toString(): String {
        // isApproved and isYubiKeyApproved carry no SerializedName, unlike uuid and email, so they keep
        // the field names as written here.
        return "ActivateDeviceResponse(uuid=$uuid, email=$email, isApproved=$isApproved, " +
                "isYubiKeyApproved=$isYubiKeyApproved)"
    }
}
