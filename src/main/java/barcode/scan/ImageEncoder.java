/*
 * Shared encoder for ImageEvent values, whose static initializer builds protobuf field descriptors
 * 1 to 4 with zzdi.DEFAULT.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.util.EncoderRegistry;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImageEncoder implements q7.c_2 {
    public static final ImageEncoder INSTANCE;

    static {
        zzdi flags = zzdi.DEFAULT;
        // INSTANCE is assigned once, before the descriptors are built.
        INSTANCE = new ImageEncoder();
        // Protobuf field descriptors 1 to 4.
        Annotation field1 = new ProtoField(1, flags);
        Map fieldMap1 = new HashMap<>();
        // Keying each map by annotationType() gives it one entry: the descriptor itself.
        fieldMap1.put(field1.annotationType(), field1);
        Collections.unmodifiableMap(new HashMap<>(fieldMap1));
        Annotation field2 = new ProtoField(2, flags);
        Map fieldMap2 = new HashMap<>();
        fieldMap2.put(field2.annotationType(), field2);
        Collections.unmodifiableMap(new HashMap<>(fieldMap2));
        Annotation field3 = new ProtoField(3, flags);
        Map fieldMap3 = new HashMap<>();
        fieldMap3.put(field3.annotationType(), field3);
        Collections.unmodifiableMap(new HashMap<>(fieldMap3));
        ProtoField field4 = new ProtoField(4, flags);
        HashMap fieldMap4 = new HashMap<>();
        // Descriptor 4 is the only one handed to EncoderRegistry.putAnnotation, with it and its
        // empty map each passed twice.
        EncoderRegistry.putAnnotation(field4, fieldMap4, field4, fieldMap4);
    }

    @Override
    public final void a(Object o, Object ctx) {
        // A value that is not an ImageEvent makes this cast throw ClassCastException.
        ImageEvent event = (ImageEvent) o;
        q7.d_2 context = (q7.d_2) ctx;
        throw null;
    }
}
