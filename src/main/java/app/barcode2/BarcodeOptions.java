/*
 * Lite message of barcode options whose constructor fills in non-zero defaults, such as
 * maxBarcodes 10, threshold 0.5 and resolution 320, and gives sizes an empty float list. The
 * static setters change a given instance in place and record presence in bitField: bit 2 for
 * format and bit 32 for tuningList. The builder, the default instance and handleMethod follow the
 * same pattern as the other messages in this package.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;

import java.util.Objects;

import protolite.EmbeddedMessage;
import protolite.FloatSequence;
import protolite.GrowableFloatList;
import protolite.LiteMessage;
import protolite.LiteMessageView;
import protolite.MessageLayout;

public final class BarcodeOptions extends LiteMessage implements LiteMessageView
{
	public static BarcodeOptionsBuilder newBuilder()
	{
		return (BarcodeOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static BarcodeOptions getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * There is no null check here, so bit 32 is set for whatever value is passed, null included.
	 */
	public static void setTuningList(BarcodeOptions options, ScanTuningList tuningList)
	{
		options.tuningList = tuningList;
		options.bitField |= 32;
	}

	public static void setFormat(BarcodeOptions options, zzdb format)
	{
		Objects.requireNonNull(format);
		options.bitField |= 2;
		options.format = format;
	}

	private static final BarcodeOptions DEFAULT_INSTANCE;

	static
	{
		DEFAULT_INSTANCE = new BarcodeOptions();
		registerDefaultInstance(BarcodeOptions.class, DEFAULT_INSTANCE);
	}
	
	/**
	 * tuningList and detectorConfig stay null and bitField stays zero, so a new instance has none
	 * of its presence bits set.
	 */
	public BarcodeOptions()
	{
		this.label = "";
		this.format = zzdb.b;

		this.maxBarcodes = 10;
		this.threshold = 0.5f;
		this.margin = 0.05f;
		this.sizes = GrowableFloatList.EMPTY;

		this.mode = 1;
		this.resolution = 320;
		this.depth = 4;
		this.scale = 2;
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
						"",
						"",
						"",
						""
				});
			}
			case 3:
				return new BarcodeOptions();
			case 4:
				return new BarcodeOptionsBuilder(null);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				break;
		}
		return null;
	}

	private String label;
	private zzdb format;
	private int bitField;

	private int maxBarcodes;
	private float threshold;
	private float margin;
	private FloatSequence sizes;

	private int mode;
	private int resolution;
	private int depth;
	private int scale;
	private ScanTuningList tuningList;
	private EmbeddedMessage detectorConfig;
}
