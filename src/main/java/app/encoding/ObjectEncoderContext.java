package app.encoding;

import java.io.IOException;

/**
 * ObjectEncoderContext adds fields to the object being encoded.
 *
 */
public interface ObjectEncoderContext {
    /**
     * Adds a {@code long} field to the current object.
     *
     * @param field field descriptor
     * @param value field value
     * @return an {@code ObjectEncoderContext} for adding more fields
     * @throws IOException if underlying output encounters I/O problems.
     */
    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    /**
     * Adds a {@code int} field to the current object.
     *
     * @param field field descriptor
     * @param value field value
     * @return an {@code ObjectEncoderContext} for adding more fields
     * @throws IOException if underlying output encounters I/O problems.
     */
    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

    /**
     * Adds a {@code boolean} field to the current object.
     *
     * @param field field descriptor
     * @param value field value
     * @return an {@code ObjectEncoderContext} for adding more fields
     * @throws IOException if underlying output encounters I/O problems.
     */
    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

    /**
     * Adds a {@code Object} field to the current object.
     *
     * @param field field descriptor
     * @param value field value
     * @return an {@code ObjectEncoderContext} for adding more fields
     * @throws IOException if underlying output encounters I/O problems.
     */
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

}
