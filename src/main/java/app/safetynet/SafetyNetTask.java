/*
 * Base task that picks its API from mode, using SafetyNetRegistry.API for any mode except 1.
 * Whatever the mode, it forwards each delivered result to f as an ApiResult.
 */
package app.safetynet;

import results.ApiResult;
import safetynetapi.SafetyNetRegistry;

public abstract class SafetyNetTask extends com.google.android.gms.common.api.internal.a_2
{
	public final int mode;

	public SafetyNetTask(com.google.android.gms.common.api.c_2 apiClient, int mode)
	{
		super(mode != 1 ? SafetyNetRegistry.API : com.google.android.gms.wearable.d_2.a, apiClient);
		this.mode = mode;
	}

	@Override
	public final void a(Object result)
	{
		switch (this.mode)
		{
			case 0:
				this.f((ApiResult) result);
				return;
			default:
				this.f((ApiResult) result);
				return;
		}
	}
}
