/*
 * Client-side binder proxy for IBarcodeScannerCreator: createScanner writes the wrapper and
 * options into a request parcel, sends transaction code 1 and turns the returned binder into a
 * BarcodeScannerProxy, or returns null when no binder comes back.
 */
package barcode.scan;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzop;

import a4.a_2;

public final class BarcodeScannerCreatorProxy extends BinderProxy implements BarcodeScannerCreator {
    public BarcodeScannerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator");
    }

    @Override
    public final BarcodeScannerProxy createScanner(a_2 wrapper, zzop options) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelWriter.write(obtainParcel, wrapper);
        // Under the AIDL convention, 1 marks a non-null parcelable that follows; options must be
        // non-null because writeToParcel is called on it.
        obtainParcel.writeInt(1);
        options.writeToParcel(obtainParcel, 0);
        Parcel transact = transact(1, obtainParcel);
        IBinder readStrongBinder = transact.readStrongBinder();
        BarcodeScannerProxy barcodeScannerProxy = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            // A same-process binder of the right type is used directly; otherwise a new proxy
            // wraps the remote binder.
            if (queryLocalInterface instanceof BarcodeScannerProxy) {
                barcodeScannerProxy = (BarcodeScannerProxy) queryLocalInterface;
            } else {
                barcodeScannerProxy = new BarcodeScannerProxy(readStrongBinder);
            }
        }
        transact.recycle();
        return barcodeScannerProxy;
    }
}
