/*
 * Exception that carries an optional error code alongside its message.
 */
package com.valrevia.authenticator.common.exception

class U2fRegistrationOrAuthenticationException(
        var code: String? = null,
        message: String? = null
    ) : RuntimeException(message)
