/*
 * Turns the error body of a failed Retrofit HTTP call into an Error object by reading the body as
 * UTF-8 JSON and parsing it with Gson. Any failure while reading or parsing is captured in the
 * returned Exceptional instead of being thrown.
 */
package com.valrevia.authenticator.common.helper;

import com.annimon.stream.Exceptional;
import com.google.gson.Gson;
import com.valrevia.authenticator.network.response.Error;

import java.nio.charset.StandardCharsets;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.HttpException;
import retrofit2.Response;

public class ErrorHelper {

    private static final Gson JSON_PARSER = new Gson();

    public static Exceptional<Error> getError(HttpException exception) {
        Response<?> response = exception.response();
        Exceptional<Error> error = Exceptional.of(() -> {
                    BufferedSource source = response.errorBody().source();
                    Buffer buffer = source.buffer();
                    // Requesting Long.MAX_VALUE makes the source pull the whole body into its
                    // buffer before it is read.
                    source.request(Long.MAX_VALUE);
                    // Reading a clone leaves the original buffer unconsumed, so the error body can
                    // still be read again later.
                    String json = buffer.clone().readString(StandardCharsets.UTF_8);
                    return JSON_PARSER.fromJson(json, Error.class);
                });

        return error;
    }

}
