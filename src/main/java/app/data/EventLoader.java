/*
 * Serves two jobs from the same three fields, whose meaning depends on the method called. As a
 * database task, run turns an events cursor into EventLoaderRow entries appended to a caller's
 * list, reading payloads inline or from chunk rows; the fields must then be the database, the list
 * and the event source. As a value source, get reads a JSON string from shared preferences and
 * deserializes it, with the fields holding the controller, the key and the target class.
 */
package app.data;

import android.database.Cursor;

import app.security.SharedPreferencesController;

import app.camera.pipeline.MapPutCallback;

import checks.Preconditions;

import events.Event;
import events.EventPayload;
import events.EventRecord;
import events.EventSource;

import functional.ValueSource;

import java.util.List;
import java.util.Objects;

import logging.Logger;

import transport.PayloadEncoding;

import values.Attempt;
import values.OptionalValue;

public final class EventLoader implements EventDatabase.DatabaseTask, ValueSource {
  public final Object source;
  public final Object sink;
  public final Object type;

  public EventLoader(Object source, Object sink, Object type) {
      this.source = source;
      this.sink = sink;
      this.type = type;
  }


  @Override
  public final Object run(Object cursorArg) {
    var db = (EventDatabase) this.source;
    var result = (List) this.sink;
    var source = (EventSource) this.type;
    var eventCursor = (Cursor) cursorArg;
    Objects.requireNonNull(db);
    // Columns are 0 id, 1 transport name, 2 event time, 3 uptime, 4 encoding name, 5 inline bytes,
    // 6 optional code and 7 inline flag.
    while (eventCursor.moveToNext()) {
      long id = eventCursor.getLong(0);
      boolean payloadInline = true;
      // A flag of 0 means the payload lives in event_payloads rather than in column 5; any other
      // value means inline.
      if (eventCursor.getInt(7) == 0) {
          payloadInline = false;
      }

      var builder = Event.builder();
      builder.setTransportName(eventCursor.getString(1));
      builder.setEventMillis(eventCursor.getLong(2));
      builder.setUptimeMillis(eventCursor.getLong(3));

      if (payloadInline) {
        final PayloadEncoding encoding;
        var typeString = eventCursor.getString(4);

        // A null encoding name falls back to the database default.
        if (typeString != null) {
            encoding = new PayloadEncoding(typeString);
        } else {
            encoding = EventDatabase.DEFAULT_ENCODING;
        }

        final var bytes2 = eventCursor.getBlob(5);
        final var payload = new EventPayload(encoding, bytes2);

        ((EventRecord.Builder) builder).payload = payload;
      } else {
        final var typeString2 = eventCursor.getString(4);

        final PayloadEncoding encoding;

        if (typeString2 != null) {
            encoding = new PayloadEncoding(typeString2);
        } else {
            encoding = EventDatabase.DEFAULT_ENCODING;
        }

        var database = db.getDatabase();
        // Ordering by sequence_num fixes the order in which READ_BYTES sees the chunks; the byte
        // array it returns becomes the payload.
        final var chunksQueryResult =
            database.query(
                "event_payloads",
                new String[] {"bytes"},
                "event_id = ?",
                new String[] {String.valueOf(id)},
                null,
                null,
                "sequence_num");
        final var cursor = (Cursor) chunksQueryResult;
        final var chunks = EventDatabase.withCursor(cursor, PayloadChunkReader.READ_BYTES);

        final var payload = new EventPayload(encoding, (byte[]) chunks);

        ((EventRecord.Builder) builder).payload = payload;
      }

      // The code is set only when column 6 is not NULL; otherwise the builder keeps its default.
      if (eventCursor.isNull(6) == false) {
          Object serializedTransport = eventCursor.getInt(6);
        Integer intSerializedTransport = (Integer) serializedTransport;
        ((EventRecord.Builder) builder).code = intSerializedTransport;
      }

      Event event = builder.build();

      result.add(new EventLoaderRow(id, source, event));
    }
    return null;
  }

  @Override
  public final Object get() {
    var controller = (SharedPreferencesController) this.source;
    var key = (String) this.sink;
    var clazz = (Class) this.type;
    Preconditions.checkNotNull(controller, "this$0");
    Preconditions.checkNotNull(key, "$key");
    // A missing key yields an empty value without calling Gson.
    OptionalValue stored = OptionalValue.ofNullable(controller.sharedPreferences.getString(key, null));
    OptionalValue value;
    if (!stored.isPresent()) {
        value = OptionalValue.EMPTY;
    } else {
        String it = (String) stored.value;
        Attempt deserialized;
        // Any throwable from deserialization, including one caused by malformed JSON, is captured
        // instead of thrown; it is logged with the key, and the attempt is then converted to an
        // optional.
        try {
            deserialized = new Attempt<>(controller.gson.deserialize(it, clazz), null);
        } catch (Throwable throwable) {
            deserialized = Attempt.failure(throwable);
        }

        Throwable error = deserialized.error;
        if (error != null) {
            Logger.error(error, "Deserialization was not correct, key=%s", key);
        }

        value = deserialized.toOptional();
    }
    // The result is passed to a MapPutCallback built from the controller and key before it is
    // returned.
    value.peek(new MapPutCallback(controller, key));
    return value;
  }
}
