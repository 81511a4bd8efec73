/*
 * Supports device-integrity checks. getRequestNonce builds a nonce from 24 fresh secure-random
 * bytes followed by the caller's string. getSafetyNetResponseFromJws splits a JWS into
 * dot-separated segments, decodes the header into a map, and decodes the payload as URL-safe
 * Base64 JSON, from which it reads two boolean flags. Parsing never throws to the caller: any
 * failure yields a response with both flags false.
 */
package com.valrevia.authenticator.common.helper.safenet;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

import timber.log.Timber;

public class SafeNetCheckHelper {

    /**
     * A single SecureRandom shared by all callers supplies the random prefix.
     */
    private static Random mRandom = new SecureRandom();

    /**
     * Builds a nonce from 24 random bytes followed by the bytes of the given string.
     * @return byte array
     */
    public static byte[] getRequestNonce(String nonce) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] randomBytes = new byte[24];
        mRandom.nextBytes(randomBytes);
        try {
            bytes.write(randomBytes);
            // The string is encoded with the platform default charset. With the nonce "abc", the
            // result is 27 bytes, and the caller's bytes start at offset 24.
            bytes.write(nonce.getBytes());
        } catch (IOException e) {
            return randomBytes;
        }
        return bytes.toByteArray();
    }

    /**
     * Parse Jws received
     *
     * @return integrity check results from the payload, or both false if it can't be parsed
     */
    public static SafeNetResponse getSafetyNetResponseFromJws(String jws) {
        try {
            // The regex escape is needed because split takes a pattern; a token with fewer than
            // two segments throws below and falls into the catch.
            String[] jwtParts = jws.split("\\.");

            HashMap<String, Object> jwtHeader = new HashMap<>();
            parseData(jwtParts[0], jwtHeader);
            JSONObject payload = new JSONObject(new String(Base64.decode(jwtParts[1], Base64.URL_SAFE)));
            // optBoolean returns false when a key is absent or not boolean, so a missing flag
            // reads as a failed check.
            return SafeNetResponse.builder().isBasicIntegrityCheckPass(payload.optBoolean(BASIC_INTEGRITY_JWT_JSON_KEY)).isCtsProfileMatch(payload.optBoolean(CTS_PROFILE_MATCH_JWT_JSON_KEY)).build();
        } catch (Exception ex) {
            return new SafeNetResponse(false, false);
        }
    }

    private static void parseData(String json, HashMap<String, Object> map) {
        try {
            // Errors here are logged and swallowed, so a malformed header leaves the map partly
            // filled or empty without failing the call.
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
}
