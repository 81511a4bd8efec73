/*
 * Builds PEM text by Base64-encoding DER bytes in 64-character lines between BEGIN and END
 * markers, and parses certificates back through the X.509 CertificateFactory. One shared instance
 * is exposed as codec.
 */
package app.security

import java.io.ByteArrayInputStream
import java.security.Key
import java.security.PrivateKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64

/**
 * PEM text of keys and certificates.
 */
class KeyUtils {

    /**
     * A null certificate throws NullPointerException.
     */
    fun encodeCertificate(certificate: X509Certificate?): String =
        pem("CERTIFICATE", certificate!!.encoded)

    /**
     * The X.509 factory accepts PEM text as well as raw DER, so the markers need not be stripped
     * first.
     */
    fun decodeCertificate(pem: String): X509Certificate =
        CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(pem.toByteArray(Charsets.US_ASCII))) as X509Certificate

    /**
     * A public key as "PUBLIC KEY" PEM (X.509 SubjectPublicKeyInfo), a private key as "PRIVATE KEY"
     * PEM (PKCS#8).
     */
    fun encode(key: Key): String = pem(if (key is PrivateKey) "PRIVATE KEY" else "PUBLIC KEY", key.encoded)

    private fun pem(type: String, der: ByteArray): String =
        "-----BEGIN $type-----\n" +
            Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(der) +
            "\n-----END $type-----\n"

    companion object {
        @JvmField
        val codec = KeyUtils()
    }
}
