/*
 * Builds the U2F facet identifier for this app from the signing certificate of the package that
 * runs under the app's own uid, and converts key handles between raw bytes and URL-safe Base64
 * text. The public getFacetId reads the uid from the application instance and passes it to the
 * private overload, which does the hashing. The two key-handle methods share one flag set, so a
 * string made by one decodes back with the other.
 */
package com.valrevia.authenticator.common.u2f;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.annimon.stream.Exceptional;
import com.valrevia.authenticator.AuthenticatorApplication;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class U2fUtils {

    private static final int BASE64_SAFE_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    /**
     * The constructor throws, so the class cannot be instantiated even through reflection.
     */
    private U2fUtils() {
        throw new IllegalStateException("U2fUtils class");
    }

    public static String getFacetId() {
        int callingUid = AuthenticatorApplication.getInstance().getApplicationInfo().uid;

        return getFacetId(AuthenticatorApplication.getInstance(), callingUid);
    }

    private static String getFacetId(Context context, int callingUid) {
        String[] packageNames = context.getPackageManager().getPackagesForUid(callingUid);
        // If no package is registered for the uid, the result is null rather than an exception.
        if (packageNames == null) {
            return null;
        }

        // Exceptional captures any checked exception from the lookup, parsing or hashing, and
        // getOrThrowRuntimeException rethrows it unchecked.
        return Exceptional.of(() -> {
            // Only the first package name for the uid and its first signature are used.
            byte[] signature = context.getPackageManager().getPackageInfo(packageNames[0], PackageManager.GET_SIGNATURES).signatures[0].toByteArray();

            ByteArrayInputStream stream = new ByteArrayInputStream(signature);
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);

            byte[] certHash = MessageDigest.getInstance("SHA1").digest(cert.getEncoded());
            // The facet hash uses the standard Base64 alphabet, not the URL-safe one used for key
            // handles, with padding and line breaks removed.
            return "android:apk-key-hash:" + Base64.encodeToString(certHash, Base64.DEFAULT | Base64.NO_PADDING | Base64.NO_WRAP);
        }).getOrThrowRuntimeException();
    }

    public static String getKeyHandleStringRepresentation(byte[] keyHandle) {
        return Base64.encodeToString(keyHandle, BASE64_SAFE_FLAGS);
    }

    public static byte[] getKeyHandleBytesRepresentation(String keyHandle) {
        return Base64.decode(keyHandle, BASE64_SAFE_FLAGS);
    }

}
