/*
 * Function from a T to an R through apply.
 */
package app.functional;

public interface ObserverMarker<T,R> {
    R apply(T t);
}
