/*
 * Holds three text values and a mode number for one scan as a message with a shared default
 * instance registered at class load. The mode is kept as a raw number; getMode translates it to a
 * code from 1 to 3. The layout info attaches ModeVerifier, which accepts the same three stored
 * numbers 0 to 2. The text getters return the fields as they stand, empty until set.
 */
package scan.model;

import proto.BaseMessage;
import proto.MessageInfo;
import proto.MessageView;
import proto.ScanMetaBuilder;

public final class ScanMeta extends BaseMessage implements MessageView {

    private static final ScanMeta DEFAULT_INSTANCE;
    private int bitField;
    private String rawText;
    private String normalizedText;
    /**
     * Kept as the raw number, 0 by default, which getMode reads as 1.
     */
    private int mode;
    private String decodedText;

    public ScanMeta() {
        this.rawText = "";
        this.normalizedText = "";
        this.decodedText = "";
    }

    @Override
    public final Object dispatch(int method, Object args) {
        switch(method - 1) {
            case 0:
                // This message is always reported as initialized.
                return (byte) 1;
            case 1:
            default:
                break;
            case 2:
                Object[] objects = new Object[]{"", "", ModeVerifier.INSTANCE, "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ScanMeta();
            case 4:
                return new ScanMetaBuilder((androidx.biometric.v_2) null);
            case 5:
                return DEFAULT_INSTANCE;
        }

        return null;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ScanMeta getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScanMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getRawText() {
        return this.rawText;
    }

    public final String getNormalizedText() {
        return this.normalizedText;
    }

    public final String getDecodedText() {
        return this.decodedText;
    }

    public final int getMode() {
        int mode = this.mode;
        int result;
        // Stored numbers 0..2 map to 1..3; anything else falls back to 1.
        if (mode == 0) {
            result = 1;
        } else if (mode == 1) {
            result = 2;
        } else if (mode == 2) {
            result = 3;
        } else {
            result = 0;
        }
        // An unrecognised stored number such as 7 gives result 0 and then 1, so callers cannot
        // tell it apart from a stored 0.
        return result == 0 ? 1 : result;
    }

    static {
        DEFAULT_INSTANCE = new ScanMeta();
        BaseMessage.registerDefaultInstance(ScanMeta.class, DEFAULT_INSTANCE);
    }
}
