package com.valrevia.authenticator.network.response.u2f

import com.google.gson.annotations.SerializedName

/**
 * The code-generator seed returned by DeviceService.totpRegistration, with the one field
 * TotpRegistrationObserver reads. Also named app.totp.TotpRegistrationSeedResponse.
 */
data class TotpRegistrationSeedResponse(
    @field:SerializedName("seed") var seed: String? = null
)
