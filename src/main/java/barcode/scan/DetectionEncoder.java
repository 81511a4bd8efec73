/*
 * Shared encoder for DetectionEvent values; loading the class builds protobuf field descriptors 1
 * and 2, both with zzdi.DEFAULT.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.util.EncoderRegistry;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DetectionEncoder implements q7.c_2 {
    public static final DetectionEncoder INSTANCE;

    static {
        zzdi flags = zzdi.DEFAULT;
        INSTANCE = new DetectionEncoder();
        // Protobuf field descriptors 1 and 2.
        Annotation field1 = new ProtoField(1, flags);
        Map fieldMap1 = new HashMap<>();
        // Each map is keyed by the descriptor's annotationType(), so it holds that one descriptor.
        fieldMap1.put(field1.annotationType(), field1);
        Collections.unmodifiableMap(new HashMap<>(fieldMap1));
        ProtoField field2 = new ProtoField(2, flags);
        HashMap fieldMap2 = new HashMap<>();
        // Descriptor 2 alone reaches EncoderRegistry.putAnnotation, passed twice along with its
        // map.
        EncoderRegistry.putAnnotation(field2, fieldMap2, field2, fieldMap2);
    }

    @Override
    public final void a(Object o, Object ctx) {
        // Casting fails with ClassCastException when the value is not a DetectionEvent.
        DetectionEvent event = (DetectionEvent) o;
        q7.d_2 context = (q7.d_2) ctx;
        throw null;
    }
}
