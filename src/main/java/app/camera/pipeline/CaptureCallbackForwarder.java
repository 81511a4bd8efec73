/*
 * Adapts camera2 capture-session callbacks to a CaptureResultListener that is fixed at
 * construction and must be non-null. Each completed capture is wrapped in a TaggedCaptureResult
 * together with the RequestTag carried by its request. Each failed capture is reported as a new
 * CameraCaptureFailure.
 */
package app.camera.pipeline;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CameraCaptureFailure;

import java.util.Objects;

import capture.CaptureResultListener;
import capture.RequestTag;
import common.IntentFactory;

public final class CaptureCallbackForwarder extends CameraCaptureSession.CaptureCallback {
    public final CaptureResultListener cameraCaptureCallback;

    public CaptureCallbackForwarder(CaptureResultListener cameraCaptureCallback) {
        Objects.requireNonNull(cameraCaptureCallback, "cameraCaptureCallback is null");
        this.cameraCaptureCallback = cameraCaptureCallback;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);

        // A request built without a tag yields null here and maps to RequestTag.EMPTY, so the
        // listener always receives a non-null tag. A tag of any other type is passed to
        // checkArgument as false.
        Object tag = request.getTag();

        RequestTag tagBundle;
        if (tag != null) {
            IntentFactory.checkArgument(tag instanceof RequestTag, "The tagBundle object from the CaptureResult is not a TagBundle object.");
            tagBundle = (RequestTag) tag;
        } else {
            tagBundle = RequestTag.EMPTY;
        }

        TaggedCaptureResult cameraCaptureResult = new TaggedCaptureResult(tagBundle, result);

        cameraCaptureCallback.onCompleted(cameraCaptureResult);
    }

    @Override
    public final void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        super.onCaptureFailed(session, request, failure);

        // Nothing from the CaptureFailure is copied over, so the listener gets only a fresh,
        // default CameraCaptureFailure.
        CameraCaptureFailure cameraCaptureFailure = new CameraCaptureFailure();

        cameraCaptureCallback.onFailed(cameraCaptureFailure);
    }
}
