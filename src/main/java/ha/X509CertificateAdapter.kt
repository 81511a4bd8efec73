/*
 * Stores X509 certificates in JSON as Base64 text of the codec's encoding. Writing encodes the
 * certificate, takes its bytes and Base64-encodes them without line breaks. Reading Base64-decodes
 * the string, reads the bytes as UTF-8 text and hands that text to the codec. Failures are logged
 * and rethrown as JsonParseException.
 */
package ha

import android.util.Base64
import com.google.gson.JsonParseException
import logging.Logger
import app.security.KeyUtils
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.security.cert.X509Certificate
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

class X509CertificateAdapter : JsonSerializer<X509Certificate>, JsonDeserializer<X509Certificate> {

    override fun serialize(value: X509Certificate?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return try {
            KeyUtils.codec.encodeCertificate(value)
                .toByteArray()
                .let { Base64.encodeToString(it, Base64.NO_WRAP) }
                .let(::JsonPrimitive)
        } catch (e: IOException) {
            Logger.d(e, "error certificate cannot be serialized")
            // Only IOException is wrapped here; other exceptions from the codec reach the caller
            // unchanged.
            throw JsonParseException("Certificate cannot be serialized")
        }
    }

    @Synchronized
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): X509Certificate {
        return try {
            // Every exception here, including bad Base64 and a non-string element, becomes
            // JsonParseException.
            jsonElement.asString
                .toByteArray(StandardCharsets.UTF_8)
                .let { Base64.decode(it, Base64.NO_WRAP) }
                .toString(Charsets.UTF_8)
                .let(KeyUtils.codec::decodeCertificate)
        } catch (e: Exception) {
            Logger.d(e, "error certificate cannot be deserialized")
            throw JsonParseException("Certificate cannot be deserialized")
        }
    }
}
