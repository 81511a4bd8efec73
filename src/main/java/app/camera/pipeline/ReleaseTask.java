/*
 * Runs one of three actions chosen by kind. Kind 0 carries out a scheduled device reopen unless it
 * was cancelled. Kind 1 removes a deferrable surface from ProcessingSession.heldSurfaces. Any
 * other kind cancels the holder's future, allowing interruption.
 */
package app.camera.pipeline;

import androidx.camera.core.impl.DeferrableSurface;

import preconditions.StateChecks;

public final class ReleaseTask implements Runnable {
  public final int kind;
  public final Object receiver;

  public ReleaseTask(Object receiver, int kind) {
    this.kind = kind;
    this.receiver = receiver;

  }

  @Override
  public final void run() {
    final int kind = this.kind;
    if (kind == 0) {
      final CameraDeviceController.DeviceStateCallback.ReopenTask reopen =
          (CameraDeviceController.DeviceStateCallback.ReopenTask) this.receiver;
      // A reopen cancelled before it runs does nothing, so cancellation suppresses the open.
      if (reopen.cancelled) {
        return;
      }
      // The controller's internal state must be 6 at this point, otherwise checkState fails.
      StateChecks.checkState(reopen.this$1.this$0.internalState == 6, null);
      // shouldForceOpen decides between a forced open and a normal open, and both are passed true.
      if (reopen.this$1.shouldForceOpen()) {
        reopen.this$1.this$0.forceOpenDevice(true);
      } else {
        reopen.this$1.this$0.openDevice(true);
      }
    } else if (kind == 1) {
      final DeferrableSurface deferrableSurface = (DeferrableSurface) this.receiver;
        ProcessingSession.heldSurfaces.remove(deferrableSurface);
    } else {
      final androidx.camera.core.s_2 holder = (androidx.camera.core.s_2) this.receiver;
      holder.e.cancel(true);
    }
  }
}
