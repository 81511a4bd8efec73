package app.otp

/**
 * Supported OTP types.
 */
val SUPPORTED_TYPES = listOf("totp", "hotp");
