/*
 * Lite message holding two optional sub-messages, BarcodeOptions and DetectorSettings, with one
 * presence bit for each in bitField. The static setters write straight into the instance they are
 * given. newBuilder and handleMethod both go through the single DEFAULT_INSTANCE created in the
 * static block.
 */
package app.barcode2;

import java.util.Objects;

import protolite.LiteMessage;
import protolite.LiteMessageView;
import protolite.MessageLayout;

public final class AttestationResponse extends LiteMessage<AttestationResponse, AttestationResponseBuilder> implements LiteMessageView
{
	public static AttestationResponseBuilder newBuilder()
	{
		return (AttestationResponseBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static AttestationResponse getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Null is rejected before anything is written, so a failed call leaves both the field and bit
	 * 1 unchanged.
	 */
	public static void setBarcodeOptions(AttestationResponse response, BarcodeOptions options)
	{
		Objects.requireNonNull(options);
		response.barcodeOptions = options;
		response.bitField |= 1;
	}

	public static void setDetectorSettings(AttestationResponse response, DetectorSettings settings)
	{
		Objects.requireNonNull(settings);
		response.detectorSettings = settings;
		response.bitField |= 2;
	}

	private static final AttestationResponse DEFAULT_INSTANCE;

	static
	{
		DEFAULT_INSTANCE = new AttestationResponse();
		registerDefaultInstance(AttestationResponse.class, DEFAULT_INSTANCE);
	}

	/**
	 * Dispatches on method. 1 returns byte 1, 3 the field layout over DEFAULT_INSTANCE, 4 a fresh
	 * message, 5 a new builder and 6 the shared default instance. 2 and any other value return
	 * null.
	 */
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
						""
				});
			}
			case 3:
				return new AttestationResponse();
			case 4:
				return new AttestationResponseBuilder(null);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				break;
		}
		return null;
	}

	private BarcodeOptions barcodeOptions;
	private DetectorSettings detectorSettings;
	private int bitField;
}
