/*
 * Lite message with two float lists, thresholds and weights, and int fields with presence bits:
 * bit 1 for count and bit 2 for limit. Both lists start as the shared GrowableFloatList.EMPTY. The
 * add methods replace a list that is not mutable with a copy before appending, so appends go to a
 * list held by this instance.
 */
package app.barcode2;

import protolite.FloatSequence;
import protolite.GrowableFloatList;
import protolite.LiteMessage;
import protolite.LiteMessageView;
import protolite.MessageLayout;
import protolite.MutableListBase;

public final class ScanTuning extends LiteMessage implements LiteMessageView
{
	public static ScanTuningBuilder newBuilder()
	{
		return (ScanTuningBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static ScanTuning getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Bit 2 is marked before the value is stored. With no check, any int, including zero or a
	 * negative, counts as set.
	 */
	public static void setLimit(ScanTuning tuning, int limit)
	{
		tuning.bitField |= 2;
		tuning.limit = limit;
	}

	public static void setCount(ScanTuning tuning, int count)
	{
		tuning.bitField |= 1;
		tuning.count = count;
	}

	/**
	 * A list that is not mutable is copied with room for 10 if it is empty, or for double its size
	 * otherwise; for example, size 3 gives capacity 6. The copy is stored back before appendFloat
	 * runs.
	 */
	public static void addThreshold(ScanTuning tuning, float value)
	{
		FloatSequence thresholds = tuning.thresholds;
		if (!((MutableListBase) thresholds).isMutable) {
			GrowableFloatList list = (GrowableFloatList) thresholds;
			int size = list.size;
			tuning.thresholds = list.copyWithCapacity(size == 0 ? 10 : size + size);
		}

		((GrowableFloatList) tuning.thresholds).appendFloat(value);
	}

	/**
	 * Same copy-then-append steps as addThreshold, applied to weights.
	 */
	public static void addWeight(ScanTuning tuning, float value)
	{
		FloatSequence weights = tuning.weights;
		if (!((MutableListBase) weights).isMutable) {
			GrowableFloatList list = (GrowableFloatList) weights;
			int size = list.size;
			tuning.weights = list.copyWithCapacity(size == 0 ? 10 : size + size);
		}

		((GrowableFloatList) tuning.weights).appendFloat(value);
	}

	private static final ScanTuning DEFAULT_INSTANCE;

	static
	{
		DEFAULT_INSTANCE = new ScanTuning();
		registerDefaultInstance(ScanTuning.class, DEFAULT_INSTANCE);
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
						""
				});
			}
			case 3:
				return new ScanTuning();
			case 4:
				return new ScanTuningBuilder(null);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				break;
		}
		return null;
	}

	private FloatSequence thresholds = GrowableFloatList.EMPTY;
	private FloatSequence weights = GrowableFloatList.EMPTY;
	private int bitField;
	private int limit;
	private int count;
	private int step;
	private int offset;
}
