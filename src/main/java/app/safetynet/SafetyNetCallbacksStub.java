/*
 * Binder that receives SafetyNet callbacks from the service. Only code 1 delivers a result: it
 * reads a Status and a response, wraps them in a SafetyNetResult and passes that to the owning
 * task of the CallbackHolder. The other listed codes read their arguments in order and then throw
 * UnsupportedOperationException, and unknown codes return false.
 */
package app.safetynet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafeBrowsingData;
import com.google.android.gms.safetynet.zza;
import com.google.android.gms.safetynet.zzd;
import com.google.android.gms.safetynet.zzf;
import com.google.android.gms.safetynet.zzh;

public class SafetyNetCallbacksStub extends Binder implements IInterface
{
	public SafetyNetCallbacksStub()
	{
		// Registers this object under the callback descriptor, so queryLocalInterface with that
		// string returns it and getInterfaceDescriptor supplies the token that onTransact
		// enforces.
		attachInterface(this, "com.google.android.gms.safetynet.internal.ISafetyNetCallbacks");
	}

	@Override
	public final IBinder asBinder()
	{
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		boolean handled = true;
		// Codes above IBinder.LAST_CALL_TRANSACTION (16777215) go to Binder first. If Binder does
		// not handle one, none of the checks below match and false is returned.
		if (code > 16777215)
		{
			if (super.onTransact(code, data, reply, flags))
			{
				return true;
			}
		}
		else
		{
			data.enforceInterface(this.getInterfaceDescriptor());
		}

		BaseSafetyNetCallbacks callbacks = (BaseSafetyNetCallbacks) this;
		if (code == 1)
		{
			Status status = ParcelHelper.readTyped(data, Status.CREATOR);
			zza response = ParcelHelper.readTyped(data, zza.CREATOR);
			// The cast requires this stub to be a CallbackHolder, whose owner receives the result
			// through f.
			CallbackHolder holder = (CallbackHolder) callbacks;
			holder.owner.f(new SafetyNetResult(status, response));
			return handled;
		}

		if (code == 2)
		{
			data.readString();
			throw new UnsupportedOperationException();
		}
		else if (code == 3)
		{
			ParcelHelper.readTyped(data, Status.CREATOR);
			ParcelHelper.readTyped(data, SafeBrowsingData.CREATOR);
			throw new UnsupportedOperationException();
		}
		else if (code == 4)
		{
			ParcelHelper.readTyped(data, Status.CREATOR);
			data.readInt();
			throw new UnsupportedOperationException();
		}
		else if (code == 6)
		{
			ParcelHelper.readTyped(data, Status.CREATOR);
			ParcelHelper.readTyped(data, zzf.CREATOR);
			throw new UnsupportedOperationException();
		}
		else if (code == 8)
		{
			ParcelHelper.readTyped(data, Status.CREATOR);
			ParcelHelper.readTyped(data, zzd.CREATOR);
			throw new UnsupportedOperationException();
		}
		else if (code == 10)
		{
			ParcelHelper.readTyped(data, Status.CREATOR);
			data.readInt();
			throw new UnsupportedOperationException();
		}
		else if (code == 11)
		{
			ParcelHelper.readTyped(data, Status.CREATOR);
			throw new UnsupportedOperationException();
		}
		else
		{
			if (code == 15)
			{
				ParcelHelper.readTyped(data, Status.CREATOR);
				ParcelHelper.readTyped(data, zzh.CREATOR);
				throw new UnsupportedOperationException();
			}

			if (code == 16)
			{
				ParcelHelper.readTyped(data, Status.CREATOR);
				data.readString();
				data.readInt();
				throw new UnsupportedOperationException();
			}
		}

		handled = false;
		return handled;
	}
}
