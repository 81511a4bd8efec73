/*
 * Shared encoder for SessionEvent values; its static initializer builds protobuf field descriptors
 * 1 to 6, all using zzdi.DEFAULT.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.util.EncoderRegistry;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SessionEncoder implements q7.c_2 {
    public static final SessionEncoder INSTANCE;

    static {
        // All six descriptors share this zzdi.DEFAULT value.
        zzdi flags = zzdi.DEFAULT;
        // The singleton is created once, before the descriptors, when the class is initialized.
        INSTANCE = new SessionEncoder();
        // Protobuf field descriptors 1 to 6.
        Annotation field1 = new ProtoField(1, flags);
        Map fieldMap1 = new HashMap<>();
        // Each of the first five maps holds one entry, keyed by its descriptor's annotationType().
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
        Annotation field5 = new ProtoField(5, flags);
        Map fieldMap5 = new HashMap<>();
        fieldMap5.put(field5.annotationType(), field5);
        Collections.unmodifiableMap(new HashMap<>(fieldMap5));
        ProtoField field6 = new ProtoField(6, flags);
        HashMap fieldMap6 = new HashMap<>();
        // Only descriptor 6 is passed to EncoderRegistry.putAnnotation, together with its empty
        // map, each argument given twice.
        EncoderRegistry.putAnnotation(field6, fieldMap6, field6, fieldMap6);
    }

    @Override
    public final void a(Object o, Object ctx) {
        // The value must be a SessionEvent and the context a q7.d_2; otherwise the casts throw
        // ClassCastException.
        SessionEvent event = (SessionEvent) o;
        q7.d_2 context = (q7.d_2) ctx;
        throw null;
    }
}
