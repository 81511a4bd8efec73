/*
 * Runs one of two actions chosen by kind. Kind 0 starts a session update on the controller and
 * ties the given completer to the future of a SessionUpdateResolver for that update's id. Any
 * other kind forwards onDisconnected to the wrapped device callback.
 */
package app.camera.pipeline;

import android.hardware.camera2.CameraDevice;

import cameracompat.CameraOpener;
import concurrent.ListenableFutures;
import executors.BackgroundExecutor;
import futures.Futures;

public final class CameraStateTask implements Runnable {
  public final int kind;
  public final Object receiver;
  public final Object argument;

  public CameraStateTask(Object receiver, Object argument, int kind) {
    this.kind = kind;
    this.receiver = receiver;
    this.argument = argument;

  }

  @Override
  public final void run() {

    int kind = this.kind;
    if (kind == 0) {
      final CameraController controller = (CameraController) this.receiver;
      final ListenableFutures.Completer completer = (ListenableFutures.Completer) this.argument;
      // updateSession runs first so the resolver receives this update's id. Futures.propagate then
      // passes that future's outcome to the completer on the background executor.
      final long updateId = controller.updateSession();
      Futures.propagate(true, ListenableFutures.getFuture(new SessionUpdateResolver(controller, updateId)), completer,
          BackgroundExecutor.defaultExecutor());
    } else {
      final CameraOpener.StateCallbackWrapper wrapper = (CameraOpener.StateCallbackWrapper) this.receiver;
      final CameraDevice cameraDevice = (CameraDevice) this.argument;
      wrapper.callback.onDisconnected(cameraDevice);
    }
  }
}
