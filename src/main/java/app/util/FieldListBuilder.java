/*
 * Builds text of the form RemoteModel{key=value, ...} from a linked chain of ValueNode entries.
 * addField appends after tail, so fields print in the order they were added. The head node is a
 * sentinel and is never printed.
 */
package app.util;

import java.util.Arrays;

public final class FieldListBuilder {
    public final String name;
    public final ValueNode head = new ValueNode(null);
    /**
     * Always points to the last node, so each append takes constant time.
     */
    public ValueNode tail = head;

    public FieldListBuilder() {
        name = "RemoteModel";
    }

    public final FieldListBuilder addField(String name) {
        ValueNode newValueNode = new ValueNode();
        tail.next = newValueNode;
        tail = newValueNode;
        // Every added field holds null, so it prints as key=null.
        newValueNode.value = null;
        newValueNode.key = name;
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(32);
        builder.append(name);
        builder.append('{');
        String separator = "";
        for (ValueNode valueNode = (ValueNode) head.next; valueNode != null; valueNode = (ValueNode) valueNode.next) {
            Object obj = valueNode.value;
            builder.append(separator);
            String key = (String) valueNode.key;
            if (key != null) {
                builder.append(key);
                builder.append('=');
            }
            // Arrays go through deepToString of a one-element wrapper with the outer brackets
            // trimmed. For example, an int[] holding 1 and 2 gives "[[1, 2]]", which is printed as
            // [1, 2] instead of an identity hash.
            if (obj == null || !obj.getClass().isArray()) {
                builder.append(obj);
            } else {
                String deepToString = Arrays.deepToString(new Object[]{obj});
                builder.append((CharSequence) deepToString, 1, deepToString.length() - 1);
            }
            separator = ", ";
        }
        builder.append('}');
        return builder.toString();
    }
}
