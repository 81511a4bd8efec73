package com.valrevia.authenticator.network.response

import l8.b_2

data class ActivateDeviceResponse(
    @field:b_2("uuid")
    var uuid: String? = null,
    @field:b_2("email")
    var email: String? = null,
    var isApproved: Boolean = false,
    var isYubiKeyApproved: Boolean = false,
) {
    override fun toString(): String {
        // isApproved and isYubiKeyApproved carry no b_2 name, unlike uuid and email, so they keep
        // the field names as written here.
        return "ActivateDeviceResponse(uuid=$uuid, email=$email, isApproved=$isApproved, " +
                "isYubiKeyApproved=$isYubiKeyApproved)"
    }
}
