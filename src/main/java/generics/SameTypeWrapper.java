/*
 * BaseWrapper whose input and output element types are the same T.
 */
package generics;

import reactive.Source;

public final class SameTypeWrapper<T> extends BaseWrapper<T, T> {
    public SameTypeWrapper(Source<T> source) {
        super(source);
    }
}
