package com.valrevia.authenticator.network.response.u2f

import json.JsonName

/**
 * The JsonName values are the lowercase wire strings mapped to each constant.
 */
enum class U2fKindType {
    @JsonName("confirmation")
    CONFIRMATION,
    @JsonName("registration")
    REGISTRATION
}
