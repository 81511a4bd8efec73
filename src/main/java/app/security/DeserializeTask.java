/*
 * Holds two untyped values whose meaning depends on which method runs. extractCredential treats
 * target as a SharedPreferencesController and payload as a Class, and parses the string into that
 * class with the controller's gson. call treats target as a ByteReader and payload as a byte
 * array. An instance built for one method fails with ClassCastException in the other.
 */
package app.security;

import java.io.IOException;

import bytes.ByteReader;
import bytes.Operations;
import function.ResultCallback;
import logging.Logger;
import result.Result;

public final class DeserializeTask implements ResultCallback, Operations.IoCall {
    public final Object target;
    public final Object payload;

    public DeserializeTask(Object obj, Object obj2) {
        this.target = obj;
        this.payload = obj2;
    }

    private final Object deserialize(String str) {
        SharedPreferencesController sharedPreferencesController = (SharedPreferencesController) this.target;
        Class clazz = (Class) this.payload;
        Result result;
        try {
            result = new Result<>(sharedPreferencesController.gson.get(str, clazz), null);
        } catch (Throwable e) {
            result = Result.ofError(e);
        }
        Throwable error = result.error;
        if (error != null) {
            // Failures are logged with the raw input string rather than thrown, so the caller
            // receives getValue() of the failed Result.
            Logger.logError(error, "Deserialization was not correct, entity=%s", str);
        }
        return result.getValue();
    }

    @Override
    public final Object extractCredential(Object obj) {
        return deserialize((String) obj);
    }

    @Override
    public final Object call() throws IOException {
        byte[] data = (byte[]) this.payload;
        return ((ByteReader) this.target).reader.read(data);
    }
}
