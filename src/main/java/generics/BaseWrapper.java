package generics;

import reactive.Source;

/**
 * Base for wrappers that turn a Source of T into a Source of R.
 */
public abstract class BaseWrapper<T, R> extends Source<R> {
    public BaseWrapper(Source<T> source) {
    }
}
