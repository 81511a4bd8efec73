/*
 * Static plugin helpers. callScheduler runs a Callable and rejects a null Scheduler, and
 * onAssembly returns its source unchanged. onError normalizes an error: null becomes a
 * NullPointerException, and unexpected types are wrapped as undeliverable. It then prints the
 * error and hands it to the current thread's uncaught-exception handler.
 */
package app.rx;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.util.Objects;
import java.util.concurrent.Callable;

import exceptions.ExceptionHelper;

import reactive.Scheduler;
import reactive.RequestSingle;

public final class RxJavaPlugins {

    public static Scheduler callScheduler(Callable<Scheduler> c){
        try{
            Scheduler result = c.call();
            Objects.requireNonNull(result, "Scheduler Callable result can't be null");
            return result;
        }catch(Throwable ex){
            // The NullPointerException from the null check above also lands here, so a null result
            // goes through the same wrapping as a failing call.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Assembly hook; returns the source unchanged.
     * @param <T> the value type
     * @param source the source sequence
     * @return the returned source sequence
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static <T> RequestSingle<T> onAssembly(RequestSingle<T> source) {
        return source;
    }

    /**
     * Called when an undeliverable error occurs.
     * @param e the error to report
     */
    public static void onError(Throwable e){
        // Replacing null gives the later steps a non-null throwable to print and forward.
        if(e == null){
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // The six listed types pass through unchanged. Any other error, for example an
            // IOException, becomes an UndeliverableException with the original as its cause.
            if(!(e instanceof OnErrorNotImplementedException)
                    && !(e instanceof MissingBackpressureException)
                    && !(e instanceof IllegalStateException)
                    && !(e instanceof NullPointerException)
                    && !(e instanceof IllegalArgumentException)
                    && !(e instanceof CompositeException)){
                e = new UndeliverableException(e);
            }
        }

        // The trace reaches standard error before the handler runs, whatever the handler then
        // does.
        e.printStackTrace();

        Thread thread = Thread.currentThread();
        // With no handler set on the thread, this returns the thread's ThreadGroup. The group
        // passes the error up to its parent, then to the default handler, or prints it.
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        handler.uncaughtException(thread, e);
    }

}
