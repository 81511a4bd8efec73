/*
 * Async step that opens the capture session once the awaited opening blockers are done. It casts
 * the stored callback to SessionOpener, takes its controller, and calls
 * SessionController.openSession with the camera device, session config and surfaces. The future
 * returned by that call becomes the result of the chain.
 */
package app.camera2;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import app.camera.pipeline.SessionController;
import app.camera.pipeline.SessionOpener;

import future.ListenableFuture;

import futures.AsyncFunction;

import session.SessionConfig;

public final class CaptureSessionStarter implements AsyncFunction {

    public final CaptureSessionManager.SessionConfigCallback sessionConfig;

    public final CameraDevice cameraDevice;

    public final SessionConfig config;

    public final List surfaces;

    /**
     * Captures everything the session needs at construction, so apply can run later on whatever
     * thread completes the input future.
     */
    public CaptureSessionStarter(CaptureSessionManager.SessionConfigCallback callback, CameraDevice cameraDevice, SessionConfig config, List surfaces) {
        this.sessionConfig = callback;
        this.cameraDevice = cameraDevice;
        this.config = config;
        this.surfaces = surfaces;
    }

    @Override
    public final ListenableFuture apply(Object val) {
        CaptureSessionManager.SessionConfigCallback callback = this.sessionConfig;
        CameraDevice cameraDevice = this.cameraDevice;
        SessionConfig config = this.config;
        List surfaces = this.surfaces;
        List outputs = (List) val;
        // The callback must be a SessionOpener, or this cast throws ClassCastException and the
        // chained future fails.
        return SessionController.openSession((SessionController) ((SessionOpener) callback).controller, cameraDevice, config, surfaces);
    }
}
