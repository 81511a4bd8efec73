/*
 * Runs one of four unrelated callbacks, chosen by kind, with first as the receiver and second as
 * its argument. The casts in each branch only succeed when the constructor was given the object
 * types that match that kind. Kind 0 feeds a capture result to a dispatcher's listeners, kind 1
 * forwards a camera-available notice, and kind 2 updates an observer. Any other kind runs a job
 * and settles a task source with its outcome.
 */
package app.camera.pipeline;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.q_2;

import java.util.HashSet;
import java.util.Objects;

import compat.CameraManagerWrapper;
import jobs.Job;
import state.Observable;
import tasks.TaskSource;

public final class CallbackTask implements Runnable {

    public final Object first;
    public final Object second;

    public final int kind;

    public CallbackTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CaptureCallbackHub.ResultDispatcher dispatcher = (CaptureCallbackHub.ResultDispatcher) first;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) second;

                Objects.requireNonNull(dispatcher);

                // Finished listeners are gathered here and removed after the loop, because
                // removing them from the set during iteration would throw
                // ConcurrentModificationException.
                HashSet toRemove = new HashSet();

                HashSet<CaptureCallbackHub.ResultListener> hashSet =
                        (HashSet<CaptureCallbackHub.ResultListener>) dispatcher.listeners;

                // Listeners that report completion are dropped after this result
                for (CaptureCallbackHub.ResultListener listener : hashSet) {
                    if (listener.onCaptureResult(totalCaptureResult)) {
                        toRemove.add(listener);
                    }
                }

                if (!toRemove.isEmpty()) {
                    dispatcher.listeners.removeAll(toRemove);
                }

                return;
            case 1:
                CameraManagerWrapper.AvailabilityForwarder forwarder = (CameraManagerWrapper.AvailabilityForwarder) first;
                String str = (String) second;

                forwarder.callback.onCameraAvailable(str);

                return;
            case 2:
                q_2.b bVar = (q_2.b) first;
                ((Observable.Observer) second).onUpdate(bVar.outer);
                return;

            // Every kind other than 0, 1 and 2 ends up here.
            default:
                Job job = (Job) first;
                TaskSource taskSource = (TaskSource) second;

                Objects.requireNonNull(job);
                try {
                    // If execute throws, complete is never reached and the exception goes to fail
                    // instead, so the task source is settled exactly once.
                    taskSource.complete(job.execute());
                } catch (Exception e) {
                    taskSource.fail(e);
                }
                return;
        }
    }
}
