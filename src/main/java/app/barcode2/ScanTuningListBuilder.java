/*
 * Builder for ScanTuningList messages. Both constructors start from the shared ScanTuningList
 * default instance.
 */
package app.barcode2;

import intents.IntentFactory;

import protolite.LiteBuilder;

public final class ScanTuningListBuilder extends LiteBuilder
{
	public ScanTuningListBuilder() {
		super(ScanTuningList.getDefaultInstance());
	}

	public ScanTuningListBuilder(IntentFactory tag) {
		super(ScanTuningList.getDefaultInstance());
	}
}
