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

import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

/**
 * ZonedDateTime is kept with its own zone both ways; no conversion to the device zone.
 */
public class Iso8601ZonedDateTimeAdapter implements JsonSerializer<ZonedDateTime>, JsonDeserializer<ZonedDateTime> {

    /**
     * Gson invokes this call-back method during serialization when it encounters a field of the
     * specified type.
     *
     * @param src       the source object that needs to be converted to Json.
     * @param typeOfSrc the actual type (fully genericized version) of the source object.
     * @return a JsonElement corresponding to the specified object.
     */
    @Override
    public synchronized JsonElement serialize(ZonedDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        if (src != null) {
            try {
                // Formatting failures are logged and give JSON null, not an exception.
                return new JsonPrimitive(DateHelperUtil.DATE_TIME_ISO_8601_FORMAT.format(src));
            } catch (Exception e) {
                Timber.e(e, "ZonedDateTime cannot be serialized, dateTime=%s", src);
            }
        }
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
    public synchronized ZonedDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String json2 = json.getAsString();
        // Tries the shared format first, then the default ISO zoned parser; if neither works, the
        // result is null instead of an exception.
        if (!StringUtils.stringIsNullOrEmpty(json2))
            return Exceptional.of(() -> ZonedDateTime.parse(json2, DateHelperUtil.DATE_TIME_ISO_8601_FORMAT))
                    .or(() -> Exceptional.of(() -> ZonedDateTime.parse(json2)))
                    .ifException(e -> Timber.e(e, "ZonedDateTime cannot be parsed, dateTime=%s", json))
                    .getOptional()
                    .orElse(null);
        return null;
    }
}
