package com.valrevia.authenticator.common

/**
 * Exception thrown indicating that the input URI is not a valid OTP.
 */
class InvalidOathOtpUriException : Exception {
    /**
     * Cause is null for this constructor, so only the message is kept.
     */
    constructor(message: String) : super(message, null)
    constructor(reason: String?, cause: Throwable?) : super(reason, cause)
}
