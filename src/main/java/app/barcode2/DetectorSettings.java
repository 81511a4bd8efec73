/*
 * Lite message of detector settings: a primary and a fallback format, both defaulting to zzdb.b,
 * plus a model string and several float thresholds with fixed defaults. setFormat and
 * setFallbackFormat change a given instance in place and mark bits 2 and 8 of bitField.
 * handleMethod returns the layout, new instances, builders or the shared default instance for the
 * same codes as the other messages here.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;

import java.util.Objects;

import protolite.LiteMessage;
import protolite.LiteMessageView;
import protolite.MessageLayout;

public final class DetectorSettings extends LiteMessage implements LiteMessageView
{
	public static DetectorSettingsBuilder newBuilder()
	{
		return (DetectorSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static DetectorSettings getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * requireNonNull runs first, so a null format leaves both the field and bit 2 untouched.
	 */
	public static void setFormat(DetectorSettings settings, zzdb format)
	{
		Objects.requireNonNull(format);
		settings.format = format;
		settings.bitField |= 2;
	}

	public static void setFallbackFormat(DetectorSettings settings, zzdb fallbackFormat)
	{
		Objects.requireNonNull(fallbackFormat);
		settings.fallbackFormat = fallbackFormat;
		settings.bitField |= 8;
	}

	private static final DetectorSettings DEFAULT_INSTANCE;

	static
	{
		DEFAULT_INSTANCE = new DetectorSettings();
		registerDefaultInstance(DetectorSettings.class, DEFAULT_INSTANCE);
	}
	
	public DetectorSettings()
	{
		this.format = zzdb.b;
		this.model = "";
		this.fallbackFormat = zzdb.b;
		this.minConfidence = 0.25f;
		this.minSize = 0.25f;
		this.maxConfidence = 0.5f;
		this.scoreThreshold = 0.85f;
		this.level = 1;
	}

	@Override
	public final Object handleMethod(int method, Object arg)
	{
		switch (method - 1)
		{
			case 0:
				return (byte) 1;
			case 1:
				break;
			case 2:
			{
				return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						""
				});
			}
			case 3:
				return new DetectorSettings();
			case 4:
				return new DetectorSettingsBuilder(null);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				break;
		}
		return null;
	}

	private zzdb format;
	private zzdb fallbackFormat;
	private int bitField;
	/**
	 * name gets its empty default here, while the constructor sets the other defaults.
	 */
	private String name = "";
	private String model;
	private float minConfidence;
	private float minSize;
	private float maxConfidence;
	private float scoreThreshold;
	private int level;
}
