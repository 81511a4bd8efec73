package com.valrevia.authenticator.scanner

/**
 * The kinds of QR code content the scanner accepts; a decoded value of another kind is ignored.
 */
enum class QRCodeValueType(private val prefix: String) {
    OATH_OTP_URI("otpauth://");

    fun matches(value: String?): Boolean = value?.startsWith(prefix, ignoreCase = true) == true
}
