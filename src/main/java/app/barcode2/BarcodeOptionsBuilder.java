/*
 * Builder for BarcodeOptions messages. Both constructors start from the shared BarcodeOptions
 * default instance.
 */
package app.barcode2;

import androidx.appcompat.widget.k_2;

import protolite.LiteBuilder;

public final class BarcodeOptionsBuilder extends LiteBuilder
{
	public BarcodeOptionsBuilder() {
		super(BarcodeOptions.getDefaultInstance());
	}

	public BarcodeOptionsBuilder(k_2 tag) {
		super(BarcodeOptions.getDefaultInstance());
	}
}
