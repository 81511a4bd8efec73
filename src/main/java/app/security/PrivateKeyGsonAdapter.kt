/*
 * Lets Gson store private keys as JSON strings and read them back without knowing the algorithm:
 * deserialization tries each key factory in turn and returns the first that succeeds.
 */
package app.security

import android.util.Base64
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec

/**
 * A private key as the Base64 (no wrap) of its PKCS#8 form; RSA or EC.
 */
class PrivateKeyGsonAdapter : JsonSerializer<PrivateKey>, JsonDeserializer<PrivateKey> {
    override fun serialize(src: PrivateKey, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(Base64.encodeToString(src.encoded, Base64.NO_WRAP))

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PrivateKey {
        // A non-string element or invalid Base64 fails here, before the loop, and is not turned
        // into a JsonParseException.
        val spec = PKCS8EncodedKeySpec(Base64.decode(json.asString, Base64.NO_WRAP))
        // An EC key's PKCS#8 bytes are rejected by the RSA factory, so EC keys succeed on the
        // second try; the order only costs one failed attempt.
        for (algorithm in listOf("RSA", "EC")) {
            try {
                return KeyFactory.getInstance(algorithm).generatePrivate(spec)
            } catch (e: Exception) {
                // try the next algorithm
            }
        }
        throw JsonParseException("Private key cannot be deserialized")
    }
}
