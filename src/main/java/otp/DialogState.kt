/*
 * Parses an otpauth URI with Token and copies its fields into an OathOtpCredential; Token's parse
 * failure becomes an InvalidOathOtpUriException with the original as its cause.
 */
package otp

import app.otp.OathOtpCredential
import com.valrevia.authenticator.common.InvalidOathOtpUriException
import com.valrevia.authenticator.token.Token

/**
 * Reads an otpauth URI into the credential that the token store keeps.
 */
object DialogState {
    @JvmStatic
    @Throws(InvalidOathOtpUriException::class)
    fun parseUri(uri: String): OathOtpCredential {
        val token = try {
            Token(uri, true)
        } catch (e: Token.TokenUriInvalidException) {
            throw InvalidOathOtpUriException(e.message, e)
        }
        // The URI itself is kept as the first field, a missing external issuer becomes an empty
        // string, and the last three fields start null.
        return OathOtpCredential(
            uri, token.type, token.issuerExt ?: "", token.label, token.issuerInt, token.algorithm,
            token.digits, token.period, token.counter, token.secret, null, null, null
        )
    }
}
