/*
 * Tells the capture controller's listener that its work is done by calling onDone when run.
 */
package app.camera.pipeline;

public final class ReleaseTask2 implements Runnable {
    public final CapturePipeline.CameraCaptureController cameraController;

    public ReleaseTask2(CapturePipeline.CameraCaptureController cameraController) {
        this.cameraController = cameraController;
    }

    @Override
    public final void run() {
        cameraController.listener.onDone();
    }
}
