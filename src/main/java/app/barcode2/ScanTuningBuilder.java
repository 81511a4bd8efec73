/*
 * Builder for ScanTuning messages. Both constructors start from the shared ScanTuning default
 * instance.
 */
package app.barcode2;

import ioutil.CloseableKt;

import protolite.LiteBuilder;

public final class ScanTuningBuilder extends LiteBuilder
{
	public ScanTuningBuilder() {
		super(ScanTuning.getDefaultInstance());
	}

	public ScanTuningBuilder(CloseableKt tag) {
		super(ScanTuning.getDefaultInstance());
	}
}
