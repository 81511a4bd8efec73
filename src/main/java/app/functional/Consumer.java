/*
 * Single-argument callback that consumes a value and returns nothing.
 */
package app.functional;

public interface Consumer <T> {
    void accept(T t);
}
