/*
 * Shared encoder for ScanStartEvent values, with protobuf field descriptors 1 to 5 built when the
 * class loads.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.util.EncoderRegistry;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ScanStartEncoder implements q7.c_2 {
    public static final ScanStartEncoder INSTANCE;

    static {
        // All five descriptors take zzdi.DEFAULT as their second argument.
        zzdi flags = zzdi.DEFAULT;
        // INSTANCE is the one shared encoder, assigned once during static initialization.
        INSTANCE = new ScanStartEncoder();
        // Protobuf field descriptors 1 to 5.
        Annotation field1 = new ProtoField(1, flags);
        Map fieldMap1 = new HashMap<>();
        // Keyed by annotationType(), each map holds just its own descriptor.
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
        Annotation field4 = new ProtoField(4, flags);
        Map fieldMap4 = new HashMap<>();
        fieldMap4.put(field4.annotationType(), field4);
        Collections.unmodifiableMap(new HashMap<>(fieldMap4));
        ProtoField field5 = new ProtoField(5, flags);
        HashMap fieldMap5 = new HashMap<>();
        // EncoderRegistry.putAnnotation is called only for descriptor 5, with that descriptor and
        // its map each given twice.
        EncoderRegistry.putAnnotation(field5, fieldMap5, field5, fieldMap5);
    }

    @Override
    public final void a(Object o, Object ctx) {
        // A value of any type other than ScanStartEvent fails this cast with ClassCastException.
        ScanStartEvent event = (ScanStartEvent) o;
        q7.d_2 context = (q7.d_2) ctx;
        throw null;
    }
}
