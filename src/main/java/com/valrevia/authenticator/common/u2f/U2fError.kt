/*
 * Fixed catalogue of U2F failure kinds, each pairing a numeric code string with a message, that
 * turns into U2fRegistrationOrAuthenticationException when thrown. Codes are grouped by leading
 * digit: 1xx key storage, 2xx request and signing, 3xx registration, 4xx user interaction, 5xx
 * server events.
 */
package com.valrevia.authenticator.common.u2f

import com.valrevia.authenticator.common.exception.U2fRegistrationOrAuthenticationException

/**
 * messageStringRes holds literal message text that is passed straight to the exception as its
 * message.
 */
enum class U2fError(val code: String, private val messageStringRes: String) {

    UNKNOWN(
        "100",
        "An unexpected error occurred."
    ),
    ERROR_CREATING_EC_KEY(
        "110",
        "There was an error while generating the authentication key"
    ),
    ERROR_ACCESSING_STORED_KEYS(
        "120",
        "There was an error while accessing the stored keys"
    ),
    BAD_REQUEST(
        "200",
        "The authentication request is invalid."
    ),
    INVALID_KEY_HANDLE(
        "210",
        "The key handle provided is invalid."
    ),
    SIGNATURE_ERROR(
        "220",
        "There was an error while generating the response signature."
    ),
    DEVICE_ALREADY_REGISTERED(
        "300",
        "This device is already registered."
    ),
    AUTHENTICATION_TIMEOUT(
        "400",
        "The authentication request timed out."
    ),
    ERROR_VERIFYING_USER_PRESENCE(
        "410",
        "There was an error while verifying user presence."
    ),
    USER_DENIED(
        "420",
        "The user denied the authentication request"
    ),
    FAILED_TO_GET_AUTHENTICATION_EVENT(
        "500",
        "Failed to get the authentication event from Acme servers."
    );

    /**
     * A custom getter, so each read builds a fresh exception instead of sharing one instance.
     */
    val exception get() = U2fRegistrationOrAuthenticationException(code, messageStringRes)
    fun getException(e: Throwable): U2fRegistrationOrAuthenticationException {
        // initCause may be set only once per throwable, which works here because exception returns
        // a new instance each time; the cast is needed because initCause is declared to return
        // Throwable.
        return exception.initCause(e) as U2fRegistrationOrAuthenticationException
    }
}
