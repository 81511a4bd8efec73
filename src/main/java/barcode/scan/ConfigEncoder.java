/*
 * Shared encoder for ConfigEvent values whose static initializer builds protobuf field descriptors
 * 1 and 2 with zzdi.DEFAULT.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.util.EncoderRegistry;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigEncoder implements q7.c_2 {
    public static final ConfigEncoder INSTANCE;

    static {
        zzdi flags = zzdi.DEFAULT;
        INSTANCE = new ConfigEncoder();
        // Protobuf field descriptors 1 and 2.
        Annotation field1 = new ProtoField(1, flags);
        Map fieldMap1 = new HashMap<>();
        fieldMap1.put(field1.annotationType(), field1);
        Collections.unmodifiableMap(new HashMap<>(fieldMap1));
        ProtoField field2 = new ProtoField(2, flags);
        HashMap fieldMap2 = new HashMap<>();
        // Only the last descriptor is handed to EncoderRegistry.putAnnotation, which receives the
        // descriptor and its fresh map twice each.
        EncoderRegistry.putAnnotation(field2, fieldMap2, field2, fieldMap2);
    }

    @Override
    public final void a(Object o, Object ctx) {
        // Both arguments are cast, so a value that is not a ConfigEvent fails with
        // ClassCastException.
        ConfigEvent event = (ConfigEvent) o;
        q7.d_2 context = (q7.d_2) ctx;
        throw null;
    }
}
