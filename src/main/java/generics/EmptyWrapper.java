/*
 * Source subclass that adds no members of its own.
 */
package generics;

import reactive.Source;

public final class EmptyWrapper<T> extends Source<T> {
}
