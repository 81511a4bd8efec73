/*
 * Lite message holding a repeated list of ScanTuning entries, declared to the layout through
 * ScanTuning.class. The list starts as the shared GrowableObjectList.EMPTY, and addTuning swaps in
 * a modifiable copy before adding.
 */
package app.barcode2;

import protolite.GrowableObjectList;
import protolite.LiteMessage;
import protolite.LiteMessageView;
import protolite.MessageLayout;
import protolite.ObjectSequence;

public final class ScanTuningList extends LiteMessage implements LiteMessageView
{
	public static ScanTuningListBuilder newBuilder()
	{
		return (ScanTuningListBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static ScanTuningList getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * An unmodifiable list is copied with capacity 10 when it is empty, or twice its size
	 * otherwise; for example, 4 entries give room for 8. The copy is stored back before the tuning
	 * is added to it.
	 */
	public static void addTuning(ScanTuningList tuningList, ScanTuning tuning)
	{
		ObjectSequence tunings = tuningList.tunings;
		if (!tunings.isModifiable()) {
			int size = tunings.size();
			tuningList.tunings = tunings.copyWithCapacity(size == 0 ? 10 : size + size);
		}

		tuningList.tunings.add(tuning);
	}

	private static final ScanTuningList DEFAULT_INSTANCE;

	static
	{
		DEFAULT_INSTANCE = new ScanTuningList();
		registerDefaultInstance(ScanTuningList.class, DEFAULT_INSTANCE);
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
						ScanTuning.class
				});
			}
			case 3:
				return new ScanTuningList();
			case 4:
				return new ScanTuningListBuilder(null);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				break;
		}
		return null;
	}

	private ObjectSequence tunings = GrowableObjectList.EMPTY;
}
