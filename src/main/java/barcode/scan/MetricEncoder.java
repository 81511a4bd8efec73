/*
 * Shared encoder for MetricEvent values; its static initializer builds protobuf field descriptors
 * 1 to 5, all with zzdi.DEFAULT.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.util.EncoderRegistry;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MetricEncoder implements q7.c_2 {
    public static final MetricEncoder INSTANCE;

    static {
        zzdi flags = zzdi.DEFAULT;
        // The singleton is assigned first in the static initializer, so it is set once when the
        // class is initialized.
        INSTANCE = new MetricEncoder();
        // Protobuf field descriptors 1 to 5.
        Annotation field1 = new ProtoField(1, flags);
        Map fieldMap1 = new HashMap<>();
        // Each map gets a single entry keyed by the descriptor's annotationType().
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
        // Only descriptor 5 reaches EncoderRegistry.putAnnotation, which receives that descriptor
        // and its empty map twice each.
        EncoderRegistry.putAnnotation(field5, fieldMap5, field5, fieldMap5);
    }

    @Override
    public final void a(Object o, Object ctx) {
        // Both arguments are cast; any value other than a MetricEvent fails with
        // ClassCastException.
        MetricEvent event = (MetricEvent) o;
        q7.d_2 context = (q7.d_2) ctx;
        throw null;
    }
}
