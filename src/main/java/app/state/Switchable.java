/*
 * Contract for an active flag that callers can read and set.
 */
package app.state;

public interface Switchable {
    public abstract boolean isActive();

    public abstract void setActive(boolean z);
}
