/*
 * Shared encoder for ScanStopEvent values; class loading builds protobuf field descriptors 1 to 3
 * with zzdi.DEFAULT.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.util.EncoderRegistry;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ScanStopEncoder implements q7.c_2 {
    public static final ScanStopEncoder INSTANCE;

    static {
        zzdi flags = zzdi.DEFAULT;
        INSTANCE = new ScanStopEncoder();
        // Protobuf field descriptors 1 to 3.
        Annotation field1 = new ProtoField(1, flags);
        Map fieldMap1 = new HashMap<>();
        // Each of the first two maps is keyed by its descriptor's annotationType().
        fieldMap1.put(field1.annotationType(), field1);
        Collections.unmodifiableMap(new HashMap<>(fieldMap1));
        Annotation field2 = new ProtoField(2, flags);
        Map fieldMap2 = new HashMap<>();
        fieldMap2.put(field2.annotationType(), field2);
        Collections.unmodifiableMap(new HashMap<>(fieldMap2));
        ProtoField field3 = new ProtoField(3, flags);
        HashMap fieldMap3 = new HashMap<>();
        // Descriptor 3 alone is registered through EncoderRegistry.putAnnotation, with the
        // descriptor and its map each passed twice.
        EncoderRegistry.putAnnotation(field3, fieldMap3, field3, fieldMap3);
    }

    @Override
    public final void a(Object o, Object ctx) {
        // Casting rejects a value that is not a ScanStopEvent with ClassCastException.
        ScanStopEvent event = (ScanStopEvent) o;
        q7.d_2 context = (q7.d_2) ctx;
        throw null;
    }
}
