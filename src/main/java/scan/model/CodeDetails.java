/*
 * Holds the details of one scanned code as a message with two Box values and five strings. The
 * strings start empty and the boxes start unset, and the box getters substitute Box's default
 * instance so they do not return null. The runtime reaches this type through dispatch, asking by
 * number for the initialization state, the message layout, a new instance, a builder or the shared
 * default. The static block creates and registers that default when the class loads.
 */
package scan.model;

import proto.BaseMessage;
import proto.CodeDetailsBuilder;
import proto.MessageInfo;
import proto.MessageView;

public final class CodeDetails extends BaseMessage implements MessageView {

    private static final CodeDetails DEFAULT_INSTANCE;
    private int bitField;
    private Box primaryBox;
    private Box secondaryBox;
    private String formatName;
    private String rawValue;
    private String displayValue;
    private String url;
    private String codeText;

    public CodeDetails() {
        this.formatName = "";
        this.rawValue = "";
        this.displayValue = "";
        this.url = "";
        this.codeText = "";
    }

    @Override
    public final Object dispatch(int method, Object args) {
        // Requests are numbered from 1, so subtracting one maps method 1 to case 0. Method 2, and
        // any number outside 1 to 6, falls through to the null return.
        switch(method - 1) {
            case 0:
                // This message is always reported as initialized.
                return (byte) 1;
            case 1:
            default:
                break;
            case 2:
                // This layout array holds only strings, unlike the other messages here, whose
                // arrays also carry verifiers or element classes.
                Object[] objects = new Object[]{"", "", "", "", "", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new CodeDetails();
            case 4:
                return new CodeDetailsBuilder((androidx.biometric.v_2) null);
            case 5:
                return DEFAULT_INSTANCE;
        }

        return null;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static CodeDetails getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CodeDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A message whose secondary box was never set reads as Box's shared default, not null, and so
     * does the primary box below.
     */
    public final Box getSecondaryBox() {
        Box secondaryBox = this.secondaryBox;
        return secondaryBox == null ? Box.getDefaultInstance() : secondaryBox;
    }

    public final Box getPrimaryBox() {
        Box primaryBox = this.primaryBox;
        return primaryBox == null ? Box.getDefaultInstance() : primaryBox;
    }

    public final String getFormatName() {
        return this.formatName;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getCodeText() {
        return this.codeText;
    }

    static {
        DEFAULT_INSTANCE = new CodeDetails();
        BaseMessage.registerDefaultInstance(CodeDetails.class, DEFAULT_INSTANCE);
    }
}
