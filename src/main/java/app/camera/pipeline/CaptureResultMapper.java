/*
 * Turns the result of an earlier capture step into a batch of final capture requests, one per
 * config. Reprocess configs (type 5) try to take a queued image and write it to the image writer,
 * then reuse its capture result. Other configs get a template picked from the controller's
 * template and device type. Each builder may also get an auto-exposure override and receives a
 * completion future. All requests are then submitted in one call, and a future combining all the
 * per-request futures is returned.
 */
package app.camera.pipeline;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageWriter;

import androidx.camera.core.impl.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import async.PendingFuture;
import camera.ImageDetails;
import completion.CallbackFutures;
import futures.AsyncFunction;
import futures.FutureHelpers;
import metadata.CaptureResultImageInfo;
import options.RequestOptions;
import quirks.AeModeOverride;
import state.CaptureResultData;

public final class CaptureResultMapper implements AsyncFunction {

    public final CapturePipeline.CameraCaptureController session;
    public final List configs;
    public final int captureMode;

    public CaptureResultMapper(CapturePipeline.CameraCaptureController session, List configs, int captureMode) {
        this.session = session;
        this.configs = configs;
        this.captureMode = captureMode;
    }

    @Override
    public final PendingFuture apply(Object obj) {
        CapturePipeline.CameraCaptureController cameraCaptureController = this.session;
        List list = this.configs;
        int captureMode = this.captureMode;
        TotalCaptureResult totalCaptureResult;
        totalCaptureResult = (TotalCaptureResult) obj;
        Objects.requireNonNull(cameraCaptureController);

        ArrayList arrayList = new ArrayList();
        ArrayList<e_2> arrayList2 = new ArrayList<>();

        // Each config yields exactly one future and one built request.
        for (Object obj2 : list) {
            CaptureResultData captureResult = null;
            // remove stays true only when an image was dequeued and handed to the writer; only
            // then is that image's capture result reused.
            boolean remove = true;
            e_2.a_2 builder = new e_2.a_2((e_2) obj2);
            if (((e_2) obj2).c == 5) {
                ImageReprocessor reprocessor = cameraCaptureController.sessionState.state;

                Objects.requireNonNull(reprocessor);

                androidx.camera.core.n_2 image = null;
                try {
                    // remove() throws on an empty queue. The exception is swallowed, so image
                    // stays null and the config falls back to a template.
                    image = (androidx.camera.core.n_2) reprocessor.imageQueue.remove();
                } catch (NoSuchElementException ignore) {
                }

                if (image == null) {
                    remove = false;
                } else {
                    ImageReprocessor reprocessor2 = cameraCaptureController.sessionState.state;
                    Objects.requireNonNull(reprocessor2);

                    Image inputImage = image.d0();
                    ImageWriter writer = reprocessor2.imageWriter;
                    boolean canWrite = false;

                    // Both a writer and an underlying image are needed; without either, nothing is
                    // queued and the config falls back to a template.
                    if (writer != null && inputImage != null) {
                        writer.queueInputImage(inputImage);
                        canWrite = true;
                    }

                    if (!canWrite) {
                        remove = false;
                    }
                }

                // The queued image carries the capture result of the original request
                if (remove) {
                    ImageDetails info = image.J();

                    // Only CaptureResultImageInfo carries a capture result; any other info leaves
                    // captureResult null and the template path is taken.
                    if (info instanceof CaptureResultImageInfo) {
                        captureResult = ((CaptureResultImageInfo) info).captureResult;
                    }
                }
            }

            if (captureResult != null) {
                builder.g = captureResult;
            } else {
                int i;

                // With template 3 on a non-legacy device, every config gets 4. Otherwise configs
                // of type -1 or 5 get 2, and any other type yields -1, which leaves builder.c as
                // copied from the config.
                if (cameraCaptureController.template == 3 && !cameraCaptureController.legacyDevice) {
                    i = 4;
                } else {
                    i = ((e_2) obj2).c == -1 || ((e_2) obj2).c == 5 ? 2 : -1;
                }

                if (i != -1) {
                    builder.c = i;
                }
            }

            AeModeOverride aeOverride = cameraCaptureController.aeOverride;

            // The override applies only when captureMode is 0 and the quirk is both applicable and
            // enabled.
            int i = (aeOverride.applicable && captureMode == 0 && aeOverride.enabled) ? 1 : 0;

            if (i != 0) {

                androidx.camera.core.impl.m_2 options = androidx.camera.core.impl.m_2.z();
                CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
                // 3 is CONTROL_AE_MODE_ON_ALWAYS_FLASH in Camera2.
                Integer integer = 3;
                options.C(RequestOptions.optionFor(key), integer);

                builder.c(new RequestOptions(androidx.camera.core.impl.n_2.y(options)));
            }

            // The resolver is given the controller and this builder, producing one completion
            // future per request.
            arrayList.add(CallbackFutures.create(new CaptureRequestResolver(cameraCaptureController, builder)));

            arrayList2.add(builder.e());
        }

        // Requests are submitted together after the loop, so none is sent until every config has
        // been processed.
        cameraCaptureController.sessionState.submitRequests(arrayList2);

        return FutureHelpers.allOf(arrayList);
    }
}
