/*
 * Callback binder that keeps a link to the attestation task it reports to.
 */
package app.safetynet;

public final class CallbackHolder extends BaseSafetyNetCallbacks
{
	public final AttestTask owner;

	public CallbackHolder(AttestTask owner)
	{
		super();
		this.owner = owner;
	}
}
