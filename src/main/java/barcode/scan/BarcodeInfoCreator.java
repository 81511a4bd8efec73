/*
 * Rebuilds a zzp from a SafeParcel Parcel: fields 2 and 3 are strings, field 4 is an int, and any
 * other id goes to SafeParcelReader.w.
 */
package barcode.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzp;

public final class BarcodeInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        int intValue = 0;
        String firstValue = null;
        String secondValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which pick the field; the high
            // bits are not compared.
            char c = (char) header;
            if (c == 2) {
                firstValue = SafeParcelReader.i(parcel, header);
            } else if (c == 3) {
                secondValue = SafeParcelReader.i(parcel, header);
            } else if (c != 4) {
                SafeParcelReader.w(parcel, header);
            } else {
                intValue = SafeParcelReader.t(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        // Constructor order differs from field order, with the int from field 4 passed last;
        // absent fields stay null, null and 0.
        return new zzp(firstValue, secondValue, intValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzp[i];
    }
}
