/*
 * Contract for an object with a locked flag that can be set and read.
 */
package app.state;

public interface Lockable {
    void setLocked(boolean z);

    boolean isLocked();
}
