package generics;

import reactive.Source;

/**
 * Base for wrappers that turn a Source of T into a Source of R.
 */
public abstract class BaseWrapper<T, R> extends Source<R> {
    /** The upstream source that this wrapper turns into output. */
    protected final Source<T> source;

    public BaseWrapper(Source<T> source) {
        this.source = source;
    }
}
