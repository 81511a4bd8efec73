package app.util;

public final class ValueNode {
    public Object key;
    public Object next;
    public Object value;

    public ValueNode() {
    }

    /**
     * The marker argument is ignored, and this behaves the same as the no-argument constructor.
     */
    public ValueNode(b2.a_2 marker) {
        this();
    }
}
