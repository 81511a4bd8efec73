/*
 * Sends one attestation call to the SafetyNet service over Binder. The request carries a nonce and
 * an API key, and j fills in an empty key from the manifest metadata. It then writes the callback
 * binder, the nonce and the key into a parcel and calls transaction 7 on the service proxy. The
 * answer arrives later on the CallbackHolder that AttestTask creates.
 */
package app.safetynet;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

/**
 * Request SafetyNet attestation.
 */
public final class AttestRequest extends AttestTask
{
	public final byte[] nonce;
	public final String apiKey;

	public AttestRequest(com.google.android.gms.common.api.c_2 apiClient, byte[] nonce, String apiKey)
	{
		super(apiClient);
		this.nonce = nonce;
		this.apiKey = apiKey;
	}

	@Override
	public final void j(com.google.android.gms.common.api.a_2.b_2 apiClient) throws RemoteException
	{
		SafetyNetClient client = (SafetyNetClient) apiClient;
		CallbackHolder callbackHolder = this.callbackHolder;
		byte[] nonce = this.nonce;
		String apiKey = this.apiKey;

		// Without an explicit key, fall back to the key declared in the app's manifest metadata
		if (TextUtils.isEmpty(apiKey))
		{
			try
			{
				PackageManager packageManager = client.appContext.getPackageManager();
				ApplicationInfo applicationInfo;
				BaseBundle metaData;
				// Any missing link in the chain (no package manager, no application info, no
				// metadata or no key entry) ends with an empty key instead of null.
				if (packageManager == null
						|| (applicationInfo = packageManager.getApplicationInfo(client.appContext.getPackageName(), PackageManager.GET_META_DATA)) == null
						|| (metaData = applicationInfo.metaData) == null
						|| (apiKey = (String) metaData.get("com.google.android.safetynet.ATTEST_API_KEY")) == null)
				{
					apiKey = "";
				}
			}
			catch (PackageManager.NameNotFoundException e)
			{
				apiKey = "";
			}
		}

		SafetyNetServiceProxy serviceProxy = (SafetyNetServiceProxy) client.getService();
		Parcel data = Parcel.obtain();
		Parcel parcel = Parcel.obtain();

		try
		{
			data.writeInterfaceToken(serviceProxy.descriptor);
			int marker = ParcelHelper.classMarker;
			if (callbackHolder == null)
			{
				data.writeStrongBinder(null);
			}
			else
			{
				data.writeStrongBinder(callbackHolder);
			}
			data.writeByteArray(nonce);
			data.writeString(apiKey);
			// Flags 0 make a two-way call. readException rethrows any exception that the service
			// wrote to the reply.
			serviceProxy.binder.transact(7, data, parcel, 0);
			parcel.readException();
		}
		finally
		{
			// Both parcels go back to the pool even when transact or readException throws.
			data.recycle();
			parcel.recycle();
		}
	}
}
