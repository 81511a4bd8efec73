/*
 * Immutable pair of a call status and an optional attestation response.
 */
package app.safetynet;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.zza;

import safetynetapi.AttestResult;

/**
 * Status and response of an attestation call.
 */
public final class SafetyNetResult implements AttestResult
{
	public final Status status;
	public final zza response;

	public SafetyNetResult(Status status, zza response)
	{
		this.status = status;
		this.response = response;
	}

	/**
	 * Returns null when there is no response, as in results built by AttestTask.c from a status
	 * alone.
	 */
	@Override
	public final String getResponseData()
	{
		zza response = this.response;
		return response == null ? null : response.a;
	}

	@Override
	public final Status getStatus()
	{
		return this.status;
	}
}
