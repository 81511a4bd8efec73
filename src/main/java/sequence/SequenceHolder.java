/*
 * Mutable holder of a volatile long, so writes are visible across threads.
 */
package sequence;

public final class SequenceHolder {
    public volatile long sequenceNumber;

    public SequenceHolder() {
    }
}
