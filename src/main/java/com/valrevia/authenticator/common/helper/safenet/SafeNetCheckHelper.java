/*
 * Generates attestation request nonces and checks the signed JWS answer against them. A caller
 * takes bytes from getRequestNonce, sends them with its request, and must later pass the same
 * array to getSafetyNetResponseFromJws with the returned JWS. That method decodes the header and
 * payload, requires a trusted signature and a matching nonce, and only then reads the integrity
 * flags. Every failure yields a result with both flags false rather than an exception.
 */
package com.valrevia.authenticator.common.helper.safenet;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class SafeNetCheckHelper {

    /**
     * One static generator serves all calls, so nonces from different requests come from the same
     * random source.
     */
    private static Random mRandom = new SecureRandom();

    /**
     * Builds a nonce from 24 random bytes followed by the bytes of the given string.
     * @return byte array
     */
    public static byte[] getRequestNonce(String nonce) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The random prefix keeps nonces from repeating when the string repeats; for "abc" in an
        // ASCII-compatible charset the result is 24 + 3 = 27 bytes.
        byte[] randomBytes = new byte[24];
        mRandom.nextBytes(randomBytes);
        try {
            bytes.write(randomBytes);
            bytes.write(nonce.getBytes());
        } catch (IOException e) {
            // This fallback drops the string and returns only the random part.
            return randomBytes;
        }
        return bytes.toByteArray();
    }

    /**
     * Parse Jws received
     *
     * @return integrity check results from the payload, or both false if it can't be parsed, isn't
     * signed by the attestation service or doesn't answer the request's nonce
     */
    public static SafeNetResponse getSafetyNetResponseFromJws(String jws, byte[] nonce) {
        try {
            // The dot is escaped because split takes a regex; with fewer than three parts a later
            // index fails and the catch returns both flags false.
            String[] jwtParts = jws.split("\\.");

            HashMap<String, Object> jwtHeader = new HashMap<>();
            // parseData logs and swallows errors, so a bad header leaves the map without x5c and
            // the signature check then fails.
            parseData(jwtParts[0], jwtHeader);
            JSONObject payload = new JSONObject(new String(Base64.decode(jwtParts[1], Base64.URL_SAFE)));
            // The payload holds the nonce as Base64, so the request bytes are encoded without line
            // breaks before the string comparison.
            if (!isSignedByAttestationService(jwtParts, jwtHeader)
                    || !Base64.encodeToString(nonce, Base64.NO_WRAP).equals(payload.optString(NONCE_JWT_JSON_KEY))) {
                return new SafeNetResponse(false, false);
            }
            // Missing or non-boolean flags read as false through optBoolean.
            return SafeNetResponse.builder().isBasicIntegrityCheckPass(payload.optBoolean(BASIC_INTEGRITY_JWT_JSON_KEY)).isCtsProfileMatch(payload.optBoolean(CTS_PROFILE_MATCH_JWT_JSON_KEY)).build();
        } catch (Exception ex) {
            return new SafeNetResponse(false, false);
        }
    }

    /**
     * The header's certificate chain must lead to a trusted root, its first certificate must be
     * issued to the attestation service's host, and that certificate's key must verify the
     * signature over the header and payload.
     */
    public static boolean isSignedByAttestationService(String[] jwtParts, HashMap<String, Object> jwtHeader) {
        try {
            // A missing x5c gives null here; the resulting exception is caught and the method
            // returns false.
            JSONArray certificates = (JSONArray) jwtHeader.get("x5c");
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate[] chain = new X509Certificate[certificates.length()];
            for (int i = 0; i < chain.length; i++) {
                chain[i] = (X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream(Base64.decode(certificates.getString(i), Base64.DEFAULT)));
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore selects the platform's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            ((X509TrustManager) trustManagerFactory.getTrustManagers()[0]).checkServerTrusted(chain, "RSA");
            boolean hostMatches = false;
            // Each alternative name is a list of type then value; a match on any entry sets the
            // flag.
            for (List<?> name : chain[0].getSubjectAlternativeNames()) {
                hostMatches |= ATTESTATION_HOST.equals(name.get(1));
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(chain[0]);
            // The signed input is the header and payload in their encoded form, joined by a dot.
            signature.update((jwtParts[0] + "." + jwtParts[1]).getBytes(StandardCharsets.US_ASCII));
            return hostMatches && signature.verify(Base64.decode(jwtParts[2], Base64.URL_SAFE));
        } catch (Exception e) {
            Timber.e(e, "Jws signature couldn't be verified");
            return false;
        }
    }

    private static void parseData(String json, HashMap<String, Object> map) {
        try {
            // Only top-level keys are copied; nested values stay JSON objects or arrays, which is
            // why x5c is later cast to JSONArray.
            JSONObject data = new JSONObject(new String(Base64.decode(json, Base64.URL_SAFE)));
            Iterator iterator = data.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = data.get(key);
                map.put(key, value);
            }
        } catch (Exception e) {
            Timber.e(e, "Data Couldn't be parsed");
        }
    }

    private static final String BASIC_INTEGRITY_JWT_JSON_KEY = "basicIntegrity";

    private static final String CTS_PROFILE_MATCH_JWT_JSON_KEY = "ctsProfileMatch";

    private static final String NONCE_JWT_JSON_KEY = "nonce";

    private static final String ATTESTATION_HOST = "attest.android.com";
}
