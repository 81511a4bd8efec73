/*
 * Runs one of four session and image actions, chosen by kind, with first as the receiver and
 * second as its argument. Kind 0 unregisters a closed capture session and then notifies its
 * handlers. Kind 1 forwards onReady to a wrapped callback. Kind 2 pushes one image through a
 * post-processing pipeline. Any other kind hands a wrapped surface to a receiver.
 */
package app.camera.pipeline;

import android.hardware.camera2.CameraCaptureSession;
import android.util.Size;
import android.view.Surface;

import java.util.Collections;
import java.util.Objects;

import camera.CameraLog;
import camera.ImageBundle;
import camera.ProcessorPipeline;
import camera.SizedImage;
import compat.SessionStateCallbacks;
import util.Receiver;

public final class DispatchTask implements Runnable {

    public final Object first;
    public final Object second;

    public final int kind;

    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CaptureSessionImpl captureSession = (CaptureSessionImpl) first;
                SessionHandle sessionHandle = (SessionHandle) second;
                SessionRegistry registry = captureSession.registry;


                // The session is dropped from both the pending and open sets under the registry
                // lock before any close handling runs.
                synchronized (registry.lock) {
                    registry.pendingSessions.remove(captureSession);
                    registry.openSessions.remove(captureSession);
                }

                // Internal close handling runs before the external state callback is told.
                captureSession.handleClosed(sessionHandle);

                captureSession.stateCallback.onClosed(sessionHandle);

                return;
            case 1:
                final SessionStateCallbacks.Forwarder forwarder = (SessionStateCallbacks.Forwarder) first;
                final CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) second;
                forwarder.wrapped.onReady(cameraCaptureSession);
                return;
            case 2:

                final ProcessorPipeline pipeline = (ProcessorPipeline) first;
                final androidx.camera.core.n_2 image = (androidx.camera.core.n_2) second;
                boolean closed;
                // Only the closed flag is read under the lock; processing itself runs without
                // holding it.
                synchronized (pipeline.lock) {
                    closed = pipeline.closed;
                }
                if (!closed) {
                    Size size = new Size(image.l(), image.getHeight());
                    Objects.requireNonNull(pipeline.sourceInfo);
                    // sourceInfo must be set and hold at least one tag, otherwise next() throws;
                    // the first key's value must be an Integer capture id.
                    String str = (String) pipeline.sourceInfo.tags().keys().iterator().next();
                    int captureId = (Integer) pipeline.sourceInfo.tags().get(str);
                    SizedImage taggedImageProxy = new SizedImage(image, size, pipeline.sourceInfo);
                    // Clearing sourceInfo means each source info is paired with a single image.
                    pipeline.sourceInfo = null;

                    ImageBundle bundle = new ImageBundle(Collections.singletonList(captureId), str);
                    bundle.add(taggedImageProxy);

                    // Processing errors are only logged, so the code below still runs after a
                    // failure.
                    try {
                        pipeline.processor.process(bundle);
                    } catch (Exception e) {
                        CameraLog.error("CaptureProcessorPipeline",
                                "Post processing image failed! " + e.getMessage());
                    }
                }

                // processing is reset on every path, including when the pipeline was already
                // closed, and checkClose runs after the lock is released.
                synchronized (pipeline.lock) {
                    pipeline.processing = false;
                }

                pipeline.checkClose();

                return;

            default:
                Receiver receiver = (Receiver) first;
                Surface surface = (Surface) second;
                receiver.accept(new androidx.camera.core.d_2(4, surface));
        }
    }
}
