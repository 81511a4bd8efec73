/*
 * Container that collects disposables and disposes them together. The list is created on first add
 * and guarded by this object's monitor. The volatile disposed flag is read before the lock and
 * again inside it, so calls after disposal skip locking. Once disposed, add disposes each new item
 * at once, and delete and remove report false.
 */
package rx.disposables;

import errors.CloseableKt;

import failures.ExceptionWrapper;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.schedulers.ScheduledRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import results.SubmissionResult;

public final class CompositeDisposable implements SubmissionResult, DisposableContainer {
    public LinkedList disposables;
    public volatile boolean disposed;

    @Override
    public final boolean remove(SubmissionResult sub) {
        if (delete(sub)) {
            ((ScheduledRunnable)sub).dispose();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean delete(SubmissionResult sub) {
        Objects.requireNonNull(sub, "Disposable item is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList disposables = this.disposables;
            // A list that was never created and a list lacking the item both report false.
            if ((disposables == null) || !disposables.remove(sub)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final boolean add(SubmissionResult sub) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList disposables = this.disposables;
                    if (disposables == null) {
                        disposables = new LinkedList();
                        this.disposables = disposables;
                    }
                    disposables.add(sub);
                    return true;
                }
            }
        }
        // Reached only after disposal: the item is disposed here so it is not left live, and false
        // tells the caller it was not kept.
        sub.dispose();
        return false;
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = this.disposables;
            // The list is detached under the lock, and the items are disposed after the lock is
            // released.
            this.disposables = null;
        }

        if (list != null) {
            List errors = null;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                SubmissionResult obj = (SubmissionResult) iterator.next();
                try {
                    obj.dispose();
                } catch (Throwable ex) {
                    // Each failure is reported and collected while disposal continues with the
                    // remaining items; one failure is rethrown through wrapOrThrow, several as a
                    // CompositeException.
                    CloseableKt.onError(ex);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(ex);
                }
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionWrapper.wrapOrThrow((Throwable)errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }
}
