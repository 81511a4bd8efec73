/*
 * Gson model of U2F client data, mapping the "typ" strings to registration or authentication.
 */
package com.valrevia.authenticator.common.u2f

import com.google.gson.annotations.SerializedName

data class ClientData(
        @SerializedName("typ") val typ: TypType,
        @SerializedName("challenge") val challenge: String,
        @SerializedName("origin") val origin: String) {

    /**
     * Gson reads and writes these constants as the annotated strings, not as the enum names.
     */
    enum class TypType {
        @SerializedName("navigator.id.finishEnrollment") REGISTRATION, @SerializedName("navigator.id.getAssertion") AUTHENTICATION
    }
}
