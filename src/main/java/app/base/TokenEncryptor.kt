/*
 * Encrypts and decrypts strings with an RSA key pair stored in the Android key store under one
 * fixed alias. The constructor opens the key store, and setup() creates the key pair if it is
 * missing. Both steps must run before encrypt() or decrypt() can work. Ciphertext travels as
 * Base64 text, and every failure is logged and turned into a null result.
 */
package app.base

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import logging.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream

/**
 * Encrypts and decrypts values with an RSA 4096 key kept in the Android key store.
 */
class TokenEncryptor {
    /**
     * Stays null if the key store cannot be created; encrypt and decrypt then fail their cast and
     * return null.
     */
    var keyStore: KeyStore? = null

    init {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android key store must be loaded, with a null parameter, before its entries can
            // be read.
            keyStore?.load(null)
        } catch (kse: KeyStoreException) {
            Logger.d(kse, "KeyStore error during key store loading")
        } catch (certe: CertificateException) {
            Logger.d(certe, "Certificate error during key store loading")
        } catch (nsae: NoSuchAlgorithmException) {
            Logger.d(nsae, "Algorithm error during key store loading")
        } catch (ioe: IOException) {
            Logger.d(ioe, "IO error during key store loading")
        }
    }

    fun setup() {
        try {
            // A key is generated only when the alias is absent, so repeated calls keep the same
            // pair and earlier ciphertexts stay readable.
            val contains = this.keyStore != null && this.keyStore?.containsAlias("IDME_TEST") == true
            if (!contains) {
                val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
                kpg.initialize(KeyGenParameterSpec.Builder("IDME_TEST", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).setKeySize(4096).build())
                kpg.generateKeyPair()
            }
        } catch (e: Exception) {
            Logger.d(e, "error creating key store key")
        }
    }

    fun decrypt(encryptedData: String) : String? {

        try {
            // getEntry gives null before setup() has made the key, so this cast throws and the
            // catch returns null.
            var privateKeyEntry = this.keyStore?.getEntry("IDME_TEST", null) as KeyStore.PrivateKeyEntry
            var privateKey = privateKeyEntry.privateKey

            val c = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            c.init(Cipher.DECRYPT_MODE, privateKey)

            // Bad Base64 input also throws here and ends in a null result.
            val b64 = Base64.decode(encryptedData, Base64.DEFAULT)
            val cis = CipherInputStream(ByteArrayInputStream(b64), c)
            // Reading to the end makes the cipher finish, giving the whole plaintext, which is
            // decoded as UTF-8.
            return cis.use {
                it?.readBytes()?.toString(Charsets.UTF_8)
            }
        } catch (exception: Exception) {
            Logger.d(exception, "error decrypting data")
            return null
        }
    }

    fun encrypt(data: String) : String? {
        try {
            val privateKey = this.keyStore?.getEntry("IDME_TEST", null) as KeyStore.PrivateKeyEntry
            // Only the public half, taken from the entry's certificate, is needed to encrypt.
            val publicKey = privateKey.certificate.publicKey as RSAPublicKey

            val c = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            c.init(Cipher.ENCRYPT_MODE, publicKey)
            val outputStream = ByteArrayOutputStream()

            val cipherOutputStream = CipherOutputStream(outputStream, c)
            // With PKCS#1 v1.5 padding, a 4096-bit key holds at most 501 bytes of UTF-8 input in
            // its single block.
            cipherOutputStream.use {
                cipherOutputStream?.write(data.toByteArray(Charsets.UTF_8))
            }

            // Read only after use{} has closed the stream, since closing finishes the cipher. The
            // 512-byte result becomes 684 Base64 characters, with line breaks added by DEFAULT.
            return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
        } catch (e: Exception) {
            Logger.d(e, "error encrypting data")
        }
        return null
    }
}
