/*
 * Single-method interface for cancelling work; it declares only cancel().
 */
package app.functional;

public interface Cancelable {
    void cancel();
}
