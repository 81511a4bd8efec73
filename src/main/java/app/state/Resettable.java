/*
 * Single no-argument reset operation, with its effect left to implementers.
 */
package app.state;

public interface Resettable {
    void reset();
}
