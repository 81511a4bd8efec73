/*
 * Holds the mutable state of one capture session: queues of pending requests and captures, the
 * image writer and source, the session handle, and closed, auto-focus and torch flags, the latter
 * two read from the camera properties at construction.
 */
package app.camera.pipeline;

import android.media.ImageWriter;

import java.util.LinkedList;

public final class CaptureSessionState {
    public final LinkedList pendingRequests = new LinkedList();
    public final LinkedList pendingCaptures = new LinkedList();
    public ImageWriter imageWriter;
    public capture.ImageSource imageReader;
    public androidx.camera.core.r_2 captureSession;
    public boolean closed = false;
    public boolean autoFocus = false;
    public boolean torchEnabled = false;

    public CaptureSessionState(compat.CameraProperties config) {
        autoFocus = CameraCapabilities.has(config, 7);
        torchEnabled = CameraCapabilities.has(config, 4);
    }
}
