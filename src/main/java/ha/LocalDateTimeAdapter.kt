/*
 * Converts LocalDateTime to and from JSON strings, treating the local value as a UTC time. Writing
 * formats it with the shared formatter. Reading tries that formatter, then the default ISO zoned
 * parse, and shifts the result to UTC before dropping the zone. Empty input, null values and
 * failures all come back as null, and failures are logged.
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
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class LocalDateTimeAdapter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
    /**
     * Synchronized, so calls on one adapter instance run one at a time.
     */
    @Synchronized
    override fun serialize(dateTime: LocalDateTime?, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement? {
        return if (dateTime != null) {
            try {
                // The value is read as a UTC time before formatting.
                JsonPrimitive(DateFormats.dateTimeFormatter.format(dateTime.atZone(ZoneOffset.UTC)))
            } catch (e: Exception) {
                Logger.d(e, "DateTime cannot be serialized, dateTime=%s", dateTime)
                null
            }
        } else null
    }

    @Synchronized
    override fun deserialize(json: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): LocalDateTime? {
        val dateTimeAsString = json.asString

        if (dateTimeAsString.isNullOrEmpty()) {
            return null
        }

        var parsed: Exceptional<ZonedDateTime> = Exceptional.of { ZonedDateTime.parse(dateTimeAsString, DateFormats.dateTimeFormatter) }
        // Fall back to a second parse when the first one fails
        if (parsed.exception != null) {
            parsed = Exceptional.of { ZonedDateTime.parse(dateTimeAsString) }
        }
        val error = parsed.exception
        if (error != null) {
            Logger.d(error, "DateTime cannot be parsed, dateTime='%s", json)
        }
        // Converting to UTC first means a value read as 10:00+02:00 becomes 08:00.
        return parsed.optional.map { it.withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime() }.orElse(null)
    }
}
