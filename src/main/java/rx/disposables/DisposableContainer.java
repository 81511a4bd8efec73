/*
 * Contract for adding, detaching without disposing, and detaching with disposal.
 */
package rx.disposables;

import results.SubmissionResult;

public interface DisposableContainer {
    boolean add(SubmissionResult sub);

    boolean delete(SubmissionResult sub);

    boolean remove(SubmissionResult sub);
}
