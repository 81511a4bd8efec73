/*
 * Gson adapter that stores an X509Certificate as Base64 of its PEM text. serialize takes the PEM
 * string from RsaCryptoHelper and Base64-encodes it, and deserialize reverses both steps. Both
 * directions use the same single-line Base64 flags.
 */
package com.valrevia.authenticator.common.adapter;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valrevia.authenticator.common.crypto.RsaCryptoHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;

public class X509CertificateAdapter implements JsonSerializer<X509Certificate>, JsonDeserializer<X509Certificate> {

    /**
     * NO_WRAP keeps the encoded text on one line, with no newlines inside the JSON string value.
     */
    private static final int BASE64_FLAGS = Base64.NO_WRAP;

    @Override
    public synchronized X509Certificate deserialize(JsonElement jsonElement,
                                                    Type attributeType,
                                                    JsonDeserializationContext context) {
        try {
            String base64EncodedCert = jsonElement.getAsString();
            byte[] pem = Base64.decode(base64EncodedCert.getBytes(StandardCharsets.UTF_8), BASE64_FLAGS);
            // new String here and getBytes in serialize use the platform default charset, which on
            // Android is UTF-8 and matches the explicit UTF-8 used on the input.
            return RsaCryptoHelper.getX509CertificateFromString(new String(pem));
        } catch (Exception e) {
            // Any failure, from a non-string element to bad Base64 or unparseable PEM, reaches
            // Gson as a JsonParseException.
            throw new JsonParseException("Certificate cannot be deserialized");
        }
    }

    @Override
    public JsonElement serialize(X509Certificate x509Certificate,
                                 Type attributeType,
                                 JsonSerializationContext context) {
        try {
            String encoded = Base64.encodeToString(
                    RsaCryptoHelper.convertToBase64PemString(x509Certificate).getBytes(), BASE64_FLAGS);
            return new JsonPrimitive(encoded);
        } catch (IOException e) {
            throw new JsonParseException("Certificate cannot be serialized");
        }
    }
}
