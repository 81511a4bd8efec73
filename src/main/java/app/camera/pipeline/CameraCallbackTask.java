/*
 * Runs one of four actions, chosen by kind, on a receiver and an argument whose types must match
 * that kind. Kind 0 unregisters a capture callback from the controller. Kind 1 forwards onOpened
 * to a wrapped device state callback. Kind 2 feeds a camera state result to a preview
 * implementation, starting or tearing down its stream-flow future. Any other kind stamps or clears
 * tags on views for a motion transition.
 */
package app.camera.pipeline;

import android.hardware.camera2.CameraDevice;
import android.view.View;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView;

import cameracompat.CameraOpener;
import cameracore.CameraDetails;
import cameracore.CaptureCallback;
import cameracore.ObservableState;
import cameracore.StateSource;
import concurrent.ListenableFutures;
import executors.BackgroundExecutor;
import futures.ChainedFuture;
import futures.Futures;
import preview.CaptureResultResolver;
import preview.NextFrameFunction;
import preview.StreamFlowCallback;
import h0.TaggedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CameraCallbackTask implements Runnable {
  /**
   * Kinds 0, 1 and 2 are tested explicitly, and every other value takes the view-tag branch.
   */
  public final int kind;
  public final Object receiver;
  public final Object argument;

  public CameraCallbackTask(Object receiver, Object argument, int kind) {
    this.kind = kind;
    this.receiver = receiver;
    this.argument = argument;

  }

  @Override
  public final void run() {
    int kind = this.kind;
    if (kind == 0) {
      final CameraController controller = (CameraController) this.receiver;
      final CaptureCallback listener = (CaptureCallback) this.argument;
      final CameraController.CaptureCallbacks cameraAvailability = controller.captureCallbacks;
      // Removing from both the list and the executor map undoes both additions made by
      // ListenerRegistrationTask, so the two collections stay in step.
      cameraAvailability.callbacks.remove(listener);
      cameraAvailability.executors.remove(listener);
    } else if (kind == 1) {
      final CameraOpener.StateCallbackWrapper wrapper = (CameraOpener.StateCallbackWrapper) this.receiver;
      final CameraDevice cameraDevice = (CameraDevice) this.argument;
      wrapper.callback.onOpened(cameraDevice);
    } else if (kind == 2) {
      final ObservableState.ObserverWrapper observerWrapper = (ObservableState.ObserverWrapper) this.receiver;
      final ObservableState.Result stateOr = (ObservableState.Result) this.argument;
      final PreviewView.StreamState targetState = PreviewView.StreamState.IDLE;
      // Results that arrive after the wrapper is inactive are dropped without any effect.
      if (observerWrapper.active.get()) {
        if (stateOr.hasValue()) {
          final StateSource.Observer listener2 = observerWrapper.observer;
          if (!stateOr.hasValue()) {
            throw new IllegalStateException("Result contains an error. Does not contain a value.");
          }
          final Object value = stateOr.value;
          final androidx.camera.view.a_2 previewViewImplementation = (androidx.camera.view.a_2) listener2;
          Objects.requireNonNull(previewViewImplementation);
          final CameraInternal.State state = (CameraInternal.State) value;
          // A closing, closed, releasing or released camera resets the stream state to IDLE, and
          // if a flow was started, cancels the stored future without interrupting it and clears
          // the started flag.
          if ((state == CameraInternal.State.CLOSING || state == CameraInternal.State.CLOSED
              || state == CameraInternal.State.RELEASING || state == CameraInternal.State.RELEASED)) {
            previewViewImplementation.a(targetState);
            if (!previewViewImplementation.f) return;
            previewViewImplementation.f = false;
            if (previewViewImplementation.e != null) {
              previewViewImplementation.e.cancel(false);
              previewViewImplementation.e = null;
            }
          } else {
            // States other than opening, open or pending open, and closing-type states handled
            // above, leave everything unchanged.
            if (!(state == CameraInternal.State.OPENING || state == CameraInternal.State.OPEN
                || state == CameraInternal.State.PENDING_OPEN)) return;
            // f is set true below once a flow is built and cleared on close, so a second open-type
            // state cannot start a duplicate flow.
            if (previewViewImplementation.f) return;
            final CameraDetails cameraDetails = previewViewImplementation.a;
            previewViewImplementation.a(PreviewView.StreamState.IDLE);
            // The same list instance is passed to both the resolver and the flow callback.
            final List emptyList = new ArrayList<>();
            final CaptureResultResolver resolver = new CaptureResultResolver(previewViewImplementation, cameraDetails, emptyList);
            // The resolver's future is followed asynchronously by NextFrameFunction and then
            // transformed by TaggedCallback, all on the default background executor. The final
            // future is stored in e so that a later close or error result can cancel it.
            final ChainedFuture chain = ChainedFuture.from(ListenableFutures.getFuture(resolver))
                .thenAsync(new NextFrameFunction(previewViewImplementation), BackgroundExecutor.defaultExecutor());
            final TaggedCallback propagateTransformed = new TaggedCallback(previewViewImplementation, 0);
            final ChainedFuture flowFuture = (ChainedFuture) Futures.transform(chain, propagateTransformed, BackgroundExecutor.defaultExecutor());
            previewViewImplementation.e = flowFuture;
            final StreamFlowCallback flowCallback = new StreamFlowCallback(previewViewImplementation, emptyList, cameraDetails);
            Futures.addCallback(flowFuture, flowCallback, BackgroundExecutor.defaultExecutor());
            previewViewImplementation.f = true;
            return;
          }
        } else {
          // An error result cancels any stored flow future and resets the stream state to IDLE.
          Objects.requireNonNull(stateOr.error);
          final androidx.camera.view.a_2 previewViewImplementation2 = (androidx.camera.view.a_2) observerWrapper.observer;
          if (previewViewImplementation2.e != null) {
            previewViewImplementation2.e.cancel(false);
            previewViewImplementation2.e = null;
          }
          previewViewImplementation2.a(targetState);
        }
      }
    } else {
      final androidx.constraintlayout.motion.widget.c_2 transition = (androidx.constraintlayout.motion.widget.c_2) this.receiver;
      final View[] views = (View[]) this.argument;
      // When p is not -1, each view receives the current System.nanoTime() under tag key p.
      final int timestampTag = transition.p;
      if (timestampTag != -1) {
          for (final View view : views) {
              view.setTag(timestampTag, (Object) System.nanoTime());
          }
      }
      // When q is not -1, the tag under key q is set to null on every view.
      final int clearedTag = transition.q;
      if (clearedTag != -1) {
        for (int length = views.length, j = 0; j < length; ++j) {
          final View view2 = views[j];
          view2.setTag(clearedTag, null);
        }
      }
    }
  }
}
