/*
 * A mutable, untyped linked-list entry with a key, a value and a next link. The marker constructor
 * ignores its argument.
 */
package app.util;

public final class ValueNode {
    public Object key;
    public Object next;
    public Object value;

    public ValueNode() {
    }

    public ValueNode(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
