/*
 * Coordinates opening a capture session after other sessions have settled, and tracks when
 * repeating capture actually starts. When the RepeatingRequestQuirk is registered, initFuture
 * comes from a StreamingStartResolver given this manager; otherwise it is already complete. The
 * shared capture callback settles pendingCompleter: the first started capture completes it with
 * null, an aborted sequence cancels it, and both clear the field. createCaptureSession waits on
 * every listed session's opening blocker and then hands off to CaptureSessionStarter to open the
 * new session.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.camera.pipeline.StreamingStartResolver;
import app.camera.pipeline.SyncCaptureSession;

import concurrent.FutureAdapter;

import device.QuirkRegistry;

import executor.CameraExecutors;

import future.ListenableFuture;

import futures.FutureChain;
import futures.Futures;

import quirk.RepeatingRequestQuirk;

import session.SessionConfig;

public final class CaptureSessionManager {

   public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
      @Override
      public final void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
         FutureAdapter.Completer<Void> completer = CaptureSessionManager.this.pendingCompleter;
         if (completer != null) {
            completer.attemptedSetting = true;
            FutureAdapter.SafeFuture<Void> future = completer.future;
            // The completer is marked completed only when the underlying future accepts
            // cancellation; a future that is already done returns false and is left as is.
            if (future != null && future.delegate.cancel(true)) {
               completer.markCompleted();
            }
            // Cleared so later callbacks do not act on the same completer again.
            CaptureSessionManager.this.pendingCompleter = null;
         }
      }

      @Override
      public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
         FutureAdapter.Completer<Void> completer = CaptureSessionManager.this.pendingCompleter;
         if (completer != null) {
            // Only the first started capture completes the future; later starts find the field
            // null and do nothing.
            completer.set(null);
            CaptureSessionManager.this.pendingCompleter = null;
         }
      }
   };

   public final ListenableFuture<Void> initFuture;

   /**
    * True when the RepeatingRequestQuirk is registered; decides how initFuture is built.
    */
   public final boolean supportsPreCapture;

   public final Object lock;

   public FutureAdapter.Completer<Void> pendingCompleter;

   public boolean stopRequested;

   public CaptureSessionManager(QuirkRegistry ignored) {
      this.lock = new Object();
      this.stopRequested = false;

      this.supportsPreCapture = ignored.contains(RepeatingRequestQuirk.class);
      if (this.supportsPreCapture) {
         this.initFuture = FutureAdapter.getFuture(new StreamingStartResolver(this));
      } else {
         // Without the quirk there is nothing to wait for, so an already-completed future is used.
         this.initFuture = Futures.immediateFuture(null);
      }
   }

   public final ListenableFuture<Void> createCaptureSession(CameraDevice cameraDevice, SessionConfig config,
                                                            List<DeferrableSurface> surfaces,
                                                            List<SyncCaptureSession> outputConfigs,
                                                            SessionConfigCallback callback) {
      ArrayList outputFutures = new ArrayList();
      Iterator<SyncCaptureSession> it = outputConfigs.iterator();

      while (it.hasNext()) {
         SyncCaptureSession outputConfig = it.next();
         // One opening blocker per listed session, collected in list order.
         outputFutures.add(outputConfig.getOpeningBlocker());
      }

      // The starter runs only after every opening blocker has finished, and the direct executor
      // runs it on the thread that completes the combined future.
      return FutureChain.from(Futures.successfulAsList(outputFutures))
            .transformAsync(
                  new CaptureSessionStarter(
                        callback,
                        cameraDevice,
                        config,
                        surfaces),
                  CameraExecutors.directExecutor());
   }

   /**
    * Marker type with no methods; CaptureSessionStarter casts it to SessionOpener to reach the
    * controller.
    */
   public interface SessionConfigCallback {}
}
