/*
 * Declares a chained sink for string and boolean values. Each add may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext {

    ValueEncoderContext add(String s) throws IOException;

    ValueEncoderContext addBoolean(boolean value) throws IOException;

}
