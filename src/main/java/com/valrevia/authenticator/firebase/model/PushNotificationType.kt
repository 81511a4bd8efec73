/*
 * Turns a push message's type string into one of two kinds, or into nothing.
 */
package com.valrevia.authenticator.firebase.model

import com.annimon.stream.Optional
import com.annimon.stream.Stream

/**
 * The "type" value of a push message, matched by constant name: KEY_AUTHENTICATION is a security
 * key login, AUTHENTICATION a push login or registration event.
 */
enum class PushNotificationType {
    AUTHENTICATION,
    KEY_AUTHENTICATION;

    companion object {
        /** Empty for a missing or unknown type. */
        @JvmStatic
        fun fromString(type: String?): Optional<PushNotificationType> =
            Stream.of(*values()).filter { it.name == type }.findFirst()
    }
}
