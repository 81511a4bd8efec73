/*
 * Rebuilds a zzad from a SafeParcel Parcel, keeping field 2 as an int and field 3 as a boolean.
 */
package barcode.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzad;

public final class AnnotationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        int i = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the header's low 16 bits as the field id, so header 0x00040002
            // selects field 2.
            char c = (char) header;
            if (c == 2) {
                i = SafeParcelReader.t(parcel, header);
            } else if (c != 3) {
                SafeParcelReader.w(parcel, header);
            } else {
                flag = SafeParcelReader.o(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        // Absent fields keep the defaults 0 and false.
        return new zzad(i, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzad[i];
    }
}
