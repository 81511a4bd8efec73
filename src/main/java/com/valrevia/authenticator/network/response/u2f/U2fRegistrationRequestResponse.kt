package com.valrevia.authenticator.network.response.u2f

import com.google.gson.annotations.SerializedName

/**
 * The U2F registration request of a registration event (DeviceService.registerU2f(uuid, eventUuid)),
 * with the fields U2fRegisterObserver reads. Also named response.U2fRegistrationRequestResponse.
 */
data class U2fRegistrationRequestResponse(
    @field:SerializedName("challenge") var challenge: String? = null,
    @field:SerializedName("app_id") var appId: String? = null,
    @field:SerializedName("key_handle_prefix") var keyHandlePrefix: String? = null
)
