/*
 * Shared encoder for FrameEvent values; class loading builds a single protobuf field descriptor 1
 * with zzdi.DEFAULT.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.util.EncoderRegistry;

import java.util.HashMap;

public final class FrameEncoder implements q7.c_2 {
    public static final FrameEncoder INSTANCE;

    static {
        zzdi flags = zzdi.DEFAULT;
        INSTANCE = new FrameEncoder();
        // Protobuf field descriptor 1.
        ProtoField field1 = new ProtoField(1, flags);
        HashMap fieldMap1 = new HashMap<>();
        // The descriptor and its empty map are each passed twice to EncoderRegistry.putAnnotation.
        EncoderRegistry.putAnnotation(field1, fieldMap1, field1, fieldMap1);
    }

    @Override
    public final void a(Object o, Object ctx) {
        // Casting rejects a non-FrameEvent value with ClassCastException.
        FrameEvent event = (FrameEvent) o;
        q7.d_2 context = (q7.d_2) ctx;
        throw null;
    }
}
