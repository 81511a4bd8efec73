/*
 * Registers a capture callback with the controller by adding it to the callbacks list and mapping
 * it to the executor it was given. Kind 0 of CameraCallbackTask removes both entries again.
 */
package app.camera.pipeline;

import cameracore.CaptureCallback;

import java.util.concurrent.Executor;

public final class ListenerRegistrationTask implements Runnable {
  public final CameraController camera;
  public final Executor executor;
  public final CaptureCallback listener;

  public ListenerRegistrationTask(CameraController camera, Executor executor, CaptureCallback listener) {
    this.camera = camera;
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void run() {
    final CameraController controller = camera;
    final Executor executor = this.executor;
    final CaptureCallback listener = this.listener;
    final CameraController.CaptureCallbacks cameraAvailability = controller.captureCallbacks;
    cameraAvailability.callbacks.add(listener);
    cameraAvailability.executors.put(listener, executor);
  }
}
