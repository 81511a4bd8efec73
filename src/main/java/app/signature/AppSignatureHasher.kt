/*
 * Builds an "android:apk-key-hash:" string from a package's signing certificate. getSignatureHash
 * finds the packages that share this app's uid and passes them to computeSignatureHash. That
 * method parses the first package's certificate as X.509, hashes its encoding with SHA-1 and
 * Base64-encodes the digest.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64

import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * Computes signature hashes of installed applications.
 */
class AppSignatureHasher(val context: Context) {

    /**
     * Gets the signature hash of the packages that share this application's uid.
     */
    fun getSignatureHash(): String? {
        // If either lookup gives no result, the method returns null before any hashing.
        val callingUid = context.applicationInfo?.uid ?: return null
        val packageNames = context.packageManager?.getPackagesForUid(callingUid) ?: return null

        // runCatching turns any failure into null, such as an empty package array that makes index
        // 0 throw.
        return runCatching {
            computeSignatureHash(context, packageNames)
        }.getOrNull()
    }

    companion object {

        /**
         * Computes the signature hash of the first of the specified package names.
         */
        @JvmStatic
        fun computeSignatureHash(context: Context, packageNames: Array<String>): String {
            val signature =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val packageInfo = context.packageManager.getPackageInfo(
                        packageNames[0],
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                    // With several signers the first current APK signer is used; otherwise the
                    // first entry of the certificate history is used.
                    if (packageInfo.signingInfo.hasMultipleSigners())
                        packageInfo.signingInfo.apkContentsSigners[0]
                    else
                        packageInfo.signingInfo.signingCertificateHistory[0]
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo(packageNames[0], PackageManager.GET_SIGNATURES).signatures[0]
                }

            val cert = signature.toByteArray().inputStream()
                .use { CertificateFactory.getInstance("X509").generateCertificate(it) as X509Certificate }

            val digest = MessageDigest.getInstance("SHA1")
            // A 20-byte SHA-1 digest encodes to 28 Base64 characters, and NO_PADDING drops the
            // trailing '=' to leave 27. NO_WRAP keeps the result on one line.
            return "android:apk-key-hash:${Base64.encodeToString(digest.digest(cert.encoded), Base64.NO_PADDING or Base64.NO_WRAP)}"
        }
    }
}
