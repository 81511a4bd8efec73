/*
 * Rebuilds a VisionImageMetadataParcel from a Parcel. It walks the field headers up to the end
 * position found at the start and stores each known field by its id. Unknown ids go to the default
 * branch. The object is then built from the collected values.
 */
package mlkit.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

public final class VisionImageMetadataParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any field missing from the parcel keeps its zero default here.
        long timestamp = 0;
        int width = 0;
        int height = 0;
        int rotationDegrees = 0;
        int imageFormat = 0;
        int end = SafeParcelReader.x(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id. Ids 1 to 3
            // are width, height and rotation, 4 is the timestamp and 5 is the image format.
            switch ((char) header) {
                case 1:
                    width = SafeParcelReader.t(parcel, header);
                    break;
                case 2:
                    height = SafeParcelReader.t(parcel, header);
                    break;
                case 3:
                    rotationDegrees = SafeParcelReader.t(parcel, header);
                    break;
                case 4:
                    timestamp = SafeParcelReader.u(parcel, header);
                    break;
                case 5:
                    imageFormat = SafeParcelReader.t(parcel, header);
                    break;
                default:
                    SafeParcelReader.w(parcel, header);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        return new VisionImageMetadataParcel(width, height, rotationDegrees, timestamp, imageFormat);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator; the array has the requested length, with every element
        // null.
        return new VisionImageMetadataParcel[size];
    }
}
