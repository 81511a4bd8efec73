/*
 * Base for attestation calls. It passes mode 0 to SafetyNetTask, creates the CallbackHolder that
 * the service calls back on, and builds results from a status alone with a null response.
 */
package app.safetynet;

import com.google.android.gms.common.api.Status;

import results.ApiResult;

public abstract class AttestTask extends SafetyNetTask
{
	public final CallbackHolder callbackHolder;

	public AttestTask(com.google.android.gms.common.api.c_2 apiClient)
	{
		super(apiClient, 0);
		CallbackHolder holder = new CallbackHolder(this);
		this.callbackHolder = holder;
	}

	@Override
	public final ApiResult c(Status status)
	{
		return new SafetyNetResult(status, null);
	}
}
