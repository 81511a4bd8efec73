/*
 * Builder for DetectorSettings messages. Both constructors start from the shared DetectorSettings
 * default instance.
 */
package app.barcode2;

import app.util.CommonUtils;

import protolite.LiteBuilder;

public final class DetectorSettingsBuilder extends LiteBuilder
{
	public DetectorSettingsBuilder() {
		super(DetectorSettings.getDefaultInstance());
	}

	public DetectorSettingsBuilder(CommonUtils tag) {
		super(DetectorSettings.getDefaultInstance());
	}
}
