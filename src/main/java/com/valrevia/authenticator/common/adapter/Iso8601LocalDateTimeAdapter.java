package com.valrevia.authenticator.common.adapter;

import com.annimon.stream.Exceptional;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valrevia.authenticator.common.crypto.DateHelperUtil;
import com.valrevia.authenticator.common.crypto.StringUtils;

import java.lang.reflect.Type;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

/**
 * Serializes LocalDateTime, a device time zone value, as a UTC time and, on reading, converts the
 * parsed instant to the device time zone.
 */
public class Iso8601LocalDateTimeAdapter implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    /**
     * Gson invokes this call-back method during serialization when it encounters a field of the
     * specified type.
     *
     * @param src       the source object that needs to be converted to Json.
     * @param typeOfSrc the actual type (fully genericized version) of the source object.
     * @return a JsonElement corresponding to the specified object.
     */
    @Override
    public synchronized JsonElement serialize(LocalDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        if (src != null) {
            try {
                // The local value is device time, as deserialize gives it, and is moved to UTC
                // before formatting.
                return new JsonPrimitive(DateHelperUtil.DATE_TIME_ISO_8601_FORMAT.format(src.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)));
            } catch (Exception e) {
                Timber.e(e, "DateTime cannot be serialized, dateTime=%s", src);
            }
        }
        // Null input or a formatting failure becomes JSON null instead of an error.
        return null;
    }

    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @return a deserialized object of the specified type typeOfT which is a subclass of T
     */
    @Override
    public synchronized LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsString throws on JSON objects or arrays.
        String json2 = json.getAsString();
        // First tries the shared ISO format, then the default ISO zoned parser; if both fail it
        // logs and returns null. For example "2020-01-01T12:00Z" read on a UTC+2 device gives
        // 14:00 local.
        if (!StringUtils.stringIsNullOrEmpty(json2))
            return Exceptional.of(() -> ZonedDateTime.parse(json2, DateHelperUtil.DATE_TIME_ISO_8601_FORMAT))
                    .or(() -> Exceptional.of(() -> ZonedDateTime.parse(json2)))
                    .ifException(e -> Timber.e(e, "DateTime cannot be parsed, dateTime='%s", json))
                    .getOptional()
                    .map(zd -> zd.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime())
                    .orElse(null);
        // Empty strings deserialize to null.
        return null;
    }
}
