/*
 * Wraps the remote service binder together with the ISafetyNetService descriptor. AttestRequest
 * writes that descriptor as the interface token and transacts on the binder.
 */
package app.safetynet;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Proxy for the remote SafetyNet service interface.
 */
public final class SafetyNetServiceProxy implements IInterface
{
	public final IBinder binder;
	public final String descriptor;

	public SafetyNetServiceProxy(IBinder binder)
	{
		this.binder = binder;
		this.descriptor = "com.google.android.gms.safetynet.internal.ISafetyNetService";
	}

	@Override
	public final IBinder asBinder()
	{
		return this.binder;
	}
}
