/*
 * Service client for the SafetyNet interface. It names the service descriptor and start action
 * used for binding and turns the bound IBinder into a SafetyNetServiceProxy. It also keeps the
 * application context so that AttestRequest can read manifest metadata.
 */
package app.safetynet;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import client.ClientConfig;
import client.ServiceClient;

/**
 * Client used as an interface to the SafetyNet service.
 */
public final class SafetyNetClient extends ServiceClient
{
	public final Context appContext;

	public SafetyNetClient(Context context, Looper looper, ClientConfig config, com.google.android.gms.common.api.c_2.a_2 callbacks, com.google.android.gms.common.api.c_2.b_2 failureListener)
	{
		super(context, looper, 45, config, callbacks, failureListener);
		this.appContext = context;
	}

	@Override
	public final int h()
	{
		return 12200000;
	}

	@Override
	public final IInterface createServiceInterface(IBinder iBinder)
	{
		// A null binder yields null. A same-process SafetyNetServiceProxy is reused; otherwise the
		// binder is wrapped in a new proxy.
		if (iBinder == null)
		{
			return null;
		}
		IInterface local = iBinder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
		return local instanceof SafetyNetServiceProxy ? (SafetyNetServiceProxy) local : new SafetyNetServiceProxy(iBinder);
	}

	@Override
	public final String getServiceDescriptor()
	{
		return "com.google.android.gms.safetynet.internal.ISafetyNetService";
	}

	@Override
	public final String getStartServiceAction()
	{
		return "com.google.android.gms.safetynet.service.START";
	}
}
