/*
 * Decodes a stored key and signs with it in one call, wrapping every failure in the returned
 * Exceptional instead of throwing.
 */
package app.security

import android.util.Base64
import com.annimon.stream.Exceptional
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

/**
 * ECDSA signatures with the stored U2F keys.
 */
object ECCryptoHelper {

    /**
     * Signs data with SHA256withECDSA. The private key is the Base64 (no wrap) of its PKCS#8 form.
     */
    @JvmStatic
    fun signDataWithKey(data: ByteArray?, privateKey: String): Exceptional<ByteArray> = Exceptional.of {
        // Bad Base64 or a key that is not EC fails here and ends up in the Exceptional.
        val keySpec = PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP))
        val key = KeyFactory.getInstance("EC").generatePrivate(keySpec)
        Signature.getInstance("SHA256withECDSA").run {
            initSign(key)
            update(data)
            // Returns the DER-encoded ECDSA signature.
            sign()
        }
    }
}
