package app.otp

import com.valrevia.authenticator.token.Token

/**
 * Represents an OATH OTP credential
 */
data class OathOtpCredential(
    val otpAuth: String,
    val credentialType: Token.TokenType,
    val issuerExt: String,
    val accountName: String,
    val issuerInt: String?,
    val algorithm: String,
    val digits: Int,
    val period: Int,
    var counter: Long,
    val secret: ByteArray,
    val image: String?,
    var issuerAlt: String?,
    var labelAlt: String?
)
