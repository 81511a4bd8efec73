/*
 * Builder for AttestationResponse messages. Each constructor starts from the shared default
 * instance, and handleMethod creates one with a null argument.
 */
package app.barcode2;

import camera3.CameraHelper;

import protolite.LiteBuilder;

public final class AttestationResponseBuilder extends LiteBuilder<AttestationResponse, AttestationResponseBuilder>
{
	public AttestationResponseBuilder() {
		super(AttestationResponse.getDefaultInstance());
	}

	public AttestationResponseBuilder(CameraHelper tag) {
		super(AttestationResponse.getDefaultInstance());
	}
}
