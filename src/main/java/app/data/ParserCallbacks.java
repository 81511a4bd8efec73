/*
 * Groups a JSON object reader with cursor, error and time callbacks; the shared instances differ
 * only in mode. read builds one record from a JSON object, run either extracts a single long from
 * a cursor or maps a failure to an error request, and test compares a time with now.
 */
package app.data;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.valrevia.authenticator.common.exception.U2fRegistrationOrAuthenticationException;
import com.valrevia.authenticator.common.u2f.U2fError;

import encoding.ReportEncoder;

import functional.Callback;

import java.io.IOException;
import java.util.Objects;

import logging.Logger;

import mapping.ObserverMarker;

import org.threeten.bp.LocalDateTime;

import reactive.RequestSingle;

import serialization.ReportJsonTransform;

/**
 * Shared callback implementation; {@code mode} selects what {@link #run} does.
 * */
public final class ParserCallbacks
        implements EventDatabase.DatabaseTask,
                   ReportJsonTransform.JsonObjectReader,
                   ObserverMarker,
                   Callback {
    public static final ParserCallbacks ROW_ID = new ParserCallbacks(0);
    public static final ParserCallbacks ERROR_TO_RESULT = new ParserCallbacks(1);
    public static final ParserCallbacks EXPIRY_CHECK = new ParserCallbacks(2);

    public final int mode;

    public ParserCallbacks(int mode) {
        this.mode = mode;
    }

  @Override
  public final Object read(JsonReader reader) throws IOException {
    ReportEncoder encoder = ReportJsonTransform.ENCODER;

    com.google.firebase.crashlytics.internal.model.n_2.a_2 builder =
        new com.google.firebase.crashlytics.internal.model.n_2.a_2();

    reader.beginObject();

    // Recognized keys fill the builder; any other key has its value skipped, so the reader stays
    // positioned at the next name.
    while (reader.hasNext()) {
      String fieldName = reader.nextName();
      Objects.requireNonNull(fieldName);
      switch (fieldName) {
        case "baseAddress":
          builder.a = reader.nextLong();
          break;
        case "size":
          builder.b = reader.nextLong();
          break;
        case "name":
          String nextString = reader.nextString();
          Objects.requireNonNull(nextString, "Null name");
          builder.c = nextString;
          break;
        case "uuid":
          // The uuid arrives Base64 encoded with flag 2 (NO_WRAP), and the decoded bytes are
          // turned into a string using CrashlyticsReport.a.
          byte[] decode = Base64.decode(reader.nextString(), 2);
          builder.d = new String(decode, CrashlyticsReport.a);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();

    var binaryImage = builder.a();

    return binaryImage;
  }

  @Override
  public final Object run(Object arg) {
      switch (this.mode) {
          case 0:
          {
              var cursor = (Cursor) arg;
              var encoding = EventDatabase.DEFAULT_ENCODING;
              long result;

              // Only column 0 of the first row is read: an empty cursor gives 0, and a first row
              // holding 7 gives 7.
              if (cursor.moveToNext()) {
                  result = cursor.getLong(0);
              } else {
                  result = 0L;
              }

              return result;
          }
          default:
          {
              var throwable = (Throwable) arg;

              Logger.error(throwable, "error getting U2F Authorization Event");

              // Registration or authentication failures and I/O errors pass through unchanged;
              // anything else is replaced by the failed-to-get-event error, with the original as
              // its cause.
              if (throwable instanceof U2fRegistrationOrAuthenticationException) {
                  return RequestSingle.error(throwable);
              } else if (throwable instanceof IOException) {
                  return RequestSingle.error(throwable);
              } else {
                  U2fError error = U2fError.FAILED_TO_GET_AUTHENTICATION_EVENT;
                  // initCause throws IllegalStateException if the returned exception already has a
                  // cause set.
                  Throwable uAfError = error.getException().initCause(throwable);
                  return RequestSingle.error(uAfError);
              }

          }
      }

  }

  @Override
  public final boolean test(Object arg) {
      LocalDateTime localDateTime = (LocalDateTime) arg;
      // True only when the current time is strictly after the given one, so a time equal to now
      // does not count as passed; now uses the system default zone.
      return LocalDateTime.now().isAfter(localDateTime);
  }
}
