/*
 * Holds a label string and a list of items as a message whose layout info names LabelItem.class
 * among its entries. Besides the default instance, the type exposes only dispatch, which answers
 * numbered requests 1 to 6 and returns null for any other.
 */
package scan.model;

import proto.BaseMessage;
import proto.LabelSetBuilder;
import proto.MessageInfo;
import proto.MessageView;
import proto.ProtoArrayList;
import proto.ProtoList;

public final class LabelSet extends BaseMessage implements MessageView {

    private static final LabelSet DEFAULT_INSTANCE;
    private int bitField;
    private String label;
    private ProtoList items;

    public LabelSet() {
        this.label = "";
        // Each new instance starts with the same shared EMPTY list object rather than a list of
        // its own.
        this.items = ProtoArrayList.EMPTY;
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
                // LabelItem.class is the only entry in this array that is not a string.
                Object[] objects = new Object[]{"", "", "", LabelItem.class};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LabelSet();
            case 4:
                return new LabelSetBuilder((androidx.biometric.v_2) null);
            case 5:
                return DEFAULT_INSTANCE;
        }

        return null;
    }

    public static LabelSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new LabelSet();
        BaseMessage.registerDefaultInstance(LabelSet.class, DEFAULT_INSTANCE);
    }
}
