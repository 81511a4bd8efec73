/*
 * Converts ZonedDateTime to and from JSON strings with the shared formatter. Reading tries that
 * formatter and then the default ISO zoned parse; a failure is logged and returns null. Unlike the
 * LocalDateTime adapter, this one keeps the parsed zone instead of shifting it to UTC. Empty
 * strings and null values map to null, and both methods are synchronized on the adapter instance.
 */
package ha

import logging.Logger
import app.security.DateFormats
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.annimon.stream.Exceptional
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeAdapter : JsonSerializer<ZonedDateTime>, JsonDeserializer<ZonedDateTime> {
    @Synchronized
    override fun serialize(dateTime: ZonedDateTime?, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement? {
        return if (dateTime != null) {
            try {
                JsonPrimitive(DateFormats.dateTimeFormatter.format(dateTime))
            } catch (e: Exception) {
                Logger.d(e, "ZonedDateTime cannot be serialized, dateTime=%s", dateTime)
                // A formatting failure is logged and yields null instead of failing the whole
                // serialization.
                null
            }
        } else null
    }

    @Synchronized
    override fun deserialize(json: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): ZonedDateTime? {
        val dateTimeAsString = json.asString

        if (dateTimeAsString.isNullOrEmpty()) {
            return null
        }

        var parsed: Exceptional<ZonedDateTime> = try {
            Exceptional.of { ZonedDateTime.parse(dateTimeAsString, DateFormats.dateTimeFormatter) }
        } catch (e: Throwable) {
            Exceptional.of(e)
        }
        // Fall back to a second parse when the first one fails
        if (parsed.exception != null) {
            parsed = Exceptional.of { ZonedDateTime.parse(dateTimeAsString) }
        }
        parsed.ifException {
            Logger.d(it, "ZonedDateTime cannot be parsed, dateTime='%s", json)
        }
        // The result keeps whatever offset or zone the text gave, so 10:00+02:00 stays
        // 10:00+02:00.
        return parsed.optional.orElse(null)
    }
}
