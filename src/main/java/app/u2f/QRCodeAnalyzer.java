package app.u2f;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;
import android.util.Base64;

import androidx.camera.core.n_2;

import callbacks.ResultCallback;

import camera.CompletionHandler;
import camera.FrameProxy;

import checks.Assertions;
import checks.VersionResolver;

import com.google.android.gms.internal.mlkit_vision_common.zzgn;
import com.google.android.gms.internal.mlkit_vision_common.zzgs;
import com.google.android.gms.internal.mlkit_vision_common.zzgz;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.valrevia.authenticator.scanner.QRCodeValueType;

import components.BackgroundExecutor;
import components.ComponentRegistry;
import components.ExecutorSelector;
import components.SharedState;

import detector.ModuleFlags;
import detector.ScannerEngine;
import detector.ScannerFactory;

import envelopes.EventEnvelope;

import events.LogEvent;

import functions.BarcodeCallback;

import image.ScanImage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import keys.KeyStorage;

import logging.LibraryLogger;
import logging.LoggerRegistry;

import options.ScanOptions;

import org.spongycastle.util.encoders.Hex;

import results.Result;

import scanning.DetectionCall;

import scanresult.DetectionListener;

import signature.DeviceRequest;
import signature.ScanFailureListener;
import signature.SignatureData;
import signature.SignatureResponse;

import tasks.CancelToken;
import tasks.MainThreadExecutor;
import tasks.PendingResult;
import tasks.PendingResultImpl;
import tasks.PendingResults;
import tasks.ResultExecutors;

import visionlog.ImageEvent;
import visionlog.ImageEventBuilder;
import visionlog.LogConfig;
import visionlog.VisionLogRunnable;
import visionlog.VisionLogger;
import visionlog.VisionLoggerCache;
import visionlog.VisionLoggers;

/**
 * Serves two roles depending on which entry point is called. As a camera frame analyzer, first,
 * second and third hold the barcode callback, the QR value type and a Context. As a value supplier
 * through get(), they hold a device request, a signature response and a key pair result. The casts
 * fail if the fields do not match the entry point in use.
 */
public final class QRCodeAnalyzer
        implements ResultCallback, androidx.camera.core.g_2.a_2 {

    public final Object first;

    public final Object second;

    public final Object third;

    public QRCodeAnalyzer(
            Object first,
            Object second,
            Object third
    ) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Scans one camera frame for barcodes. Results and failures are delivered on the main thread.
     * When the frame has no backing Image, the callback gets FALSE and null straight away.
     */
    @Override
    public final void c(n_2 imageProxy) {

        BarcodeCallback onBarCodeResult = (BarcodeCallback) this
                .first;

        QRCodeValueType qrCodeValueType = (QRCodeValueType) this
                .second;

        Context context = (Context) this
                .third;

        PendingResultImpl detectionTask;

        Image image = ((androidx.camera.core.f_2) imageProxy)
                .d0();

        if (image != null) {
            ScanOptions options = new ScanOptions(256);

            ScannerFactory scannerFactory = ComponentRegistry
                    .getInstance()
                    .get(ScannerFactory.class);

            ScannerEngine engine = (ScannerEngine) scannerFactory
                    .instances
                    .get(options);

            ExecutorSelector executorSelector = scannerFactory
                    .executorSelector;

            Executor executor = (Executor) executorSelector
                    .executorProvider
                    .get();

            // The logger name depends on which barcode module is in use
            LibraryLogger libraryLogger = LoggerRegistry.forLibrary(
                    ModuleFlags.isBundled()
                            ? "barcode-scanning"
                            : "play-services-mlkit-barcode-scanning"
            );

            // A new options object and detector are built for every frame, wrapping the shared
            // engine and executor.
            final MobileVisionBase barcodeDetector = new BarcodeScannerImpl(
                    options,
                    engine,
                    executor,
                    libraryLogger
            );

            long currentLatencyMs;
            ScanImage inputImage;
            int byteBufferSize;
            int rotation = ((FrameProxy) imageProxy)
                    .imageInfo
                    .getRotationDegrees();

            currentLatencyMs = SystemClock
                    .elapsedRealtime();

            // Rotation is validated before format, so a bad rotation is reported even for an
            // unsupported format.
            boolean validRotation =
                    rotation == 0
                            || rotation == 90
                            || rotation == 180
                            || rotation == 270;

            Assertions.checkArgument(
                    validRotation,
                    "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
            );

            Assertions.checkArgument(
                    image.getFormat() == ImageFormat.JPEG
                            || image.getFormat() == ImageFormat.YUV_420_888,
                    "Only JPEG and YUV_420_888 are supported now"
            );

            Image.Plane[] planes = image
                    .getPlanes();

            // JPEG frames are decoded and rotated into an upright bitmap here, so ScanImage gets
            // no rotation. YUV frames keep their pixels and pass the rotation along instead.
            if (image.getFormat() == ImageFormat.JPEG) {

                byteBufferSize = image
                        .getPlanes()[0]
                        .getBuffer()
                        .limit();

                Assertions.checkArgument(
                        image.getFormat() == ImageFormat.JPEG,
                        "Only JPEG is supported now"
                );

                Image.Plane[] imagePlanes = image
                        .getPlanes();

                if (imagePlanes != null && imagePlanes.length == 1) {

                    byte[] jpegData;

                    ByteBuffer buffer = imagePlanes[0]
                            .getBuffer();

                    // Rewinding makes the whole buffer be read from position 0, even if an earlier
                    // reader moved the position.
                    buffer.rewind();
                    jpegData = new byte[buffer.remaining()];
                    buffer.get(jpegData);

                    Bitmap bitmap = BitmapFactory
                            .decodeByteArray(jpegData, 0, jpegData.length);

                    int bitmapWidth = bitmap
                            .getWidth();

                    int bitmapHeight = bitmap
                            .getHeight();

                    // For rotation 0 the bitmap is taken unchanged. Otherwise the matrix rotates
                    // it with filtering, and width and height swap for 90 and 270.
                    if (rotation == 0) {
                        bitmap = Bitmap.createBitmap(
                                bitmap,
                                /* x = */ 0,
                                /* y = */ 0,
                                bitmapWidth,
                                bitmapHeight
                        );
                    }
                    else {
                        Matrix matrix = new Matrix();

                        matrix.postRotate(rotation);

                        bitmap = Bitmap.createBitmap(
                                bitmap,
                                /* x = */ 0,
                                /* y = */ 0,
                                bitmapWidth,
                                bitmapHeight,
                                matrix,
                                true
                        );
                    }

                    inputImage = new ScanImage(bitmap);
                }
                else {
                    throw new IllegalArgumentException(
                            "Unexpected image format, JPEG should have exactly 1 image plane"
                    );
                }
            }
            else {
                // Plane buffers are rewound so the scanner reads each one from its start.
                for (final Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        plane
                                .getBuffer()
                                .rewind();
                    }
                }

                int width = image
                        .getWidth();

                int height = image
                        .getHeight();

                inputImage = new ScanImage(
                        image,
                        width,
                        height,
                        rotation
                );

                // The logged size assumes 4:2:0 sampling: the Y plane plus two chroma planes of a
                // quarter each. A plane 0 limit of 307200 bytes gives 460800.
                byteBufferSize = (
                        image
                                .getPlanes()[0]
                                .getBuffer()
                                .limit() * 3
                ) / 2;
            }

            int format = image
                    .getFormat();

            int height = image
                    .getHeight();

            int width = image
                    .getWidth();

            VisionLogger visionLogger;

            synchronized (VisionLoggers.class) {
                // Both required logger properties are always set at this point
                byte setProperties = (byte) ((byte) 1 | 2);
                if (setProperties != 3) {
                    StringBuilder missing = new StringBuilder();
                    if ((setProperties & 1) == 0) {
                        missing.append(" enableFirelog");
                    }
                    if ((setProperties & 2) == 0) {
                        missing.append(" firelogEventType");
                    }
                    throw new IllegalStateException(
                            "Missing required properties:".concat(missing.toString())
                    );
                }

                LogConfig logConfig = new LogConfig("vision-common", true, 1);

                synchronized (VisionLoggers.class) {
                    if (VisionLoggers.cache == null) {
                        VisionLoggers.cache = new VisionLoggerCache();
                    }
                    visionLogger = (VisionLogger) VisionLoggers.cache.get(logConfig);
                }
            }

            // Construction time runs from the start timestamp through the checks, the decode or
            // rewind, and the logger lookup.
            long constructionMs = SystemClock
                    .elapsedRealtime() - currentLatencyMs;

            zzgz eventType = zzgz.INPUT_IMAGE_CONSTRUCTION;

            // With a last log at 10000 ms, a frame at 40000 ms is skipped because 30000 is not
            // more than 30000. A frame at 40001 ms is logged.
            long nowMs = SystemClock
                    .elapsedRealtime();

            // Image construction is logged at most once every 30 seconds
            if (visionLogger.lastLogTimes.get(eventType) == null
                    || nowMs - (Long) visionLogger.lastLogTimes.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {

                visionLogger.lastLogTimes.put(eventType, nowMs);

                ImageEventBuilder eventBuilder = new ImageEventBuilder();

                // Format -1 is logged as BITMAP. JPEG is not matched here, so JPEG frames are
                // logged as UNKNOWN_FORMAT.
                eventBuilder.format = format != -1
                        ? format != ImageFormat.YUV_420_888
                        ? format != ImageFormat.YV12
                        ? format != ImageFormat.NV16
                        ? format != ImageFormat.NV21
                        ? zzgn.UNKNOWN_FORMAT
                        : zzgn.NV21
                        : zzgn.NV16
                        : zzgn.YV12
                        : zzgn.YUV_420_888
                        : zzgn.BITMAP;

                eventBuilder.source = zzgs.ANDROID_MEDIA_IMAGE;
                // The masks clear the sign bit so logged values are never negative; a size of -1
                // would log as 2147483647.
                eventBuilder.byteSize = byteBufferSize & 0x7fffffff;
                eventBuilder.height = height & 0x7fffffff;
                eventBuilder.width = width & 0x7fffffff;
                eventBuilder.durationMs = constructionMs & 0x7fffffffffffffffL;
                eventBuilder.rotation = rotation & 0x7fffffff;

                ImageEvent imageEvent = new ImageEvent(eventBuilder);

                LogEvent logEvent = new LogEvent();
                logEvent.imageEvent = imageEvent;

                EventEnvelope envelope = new EventEnvelope(logEvent);

                // The version comes from the version task once it has succeeded, otherwise it is
                // resolved from the version source on this thread.
                String version = visionLogger.versionTask.isSuccessful()
                        ? (String) visionLogger.versionTask.getResult()
                        : VersionResolver.INSTANCE.resolve(visionLogger.versionSource);

                Object sharedState = SharedState.instance;

                // Sending runs on the background executor so the frame path does not wait for it.
                BackgroundExecutor.INSTANCE.execute(
                        new VisionLogRunnable(visionLogger, envelope, version)
                );
            }

            PendingResult detection;

            // The closed flag is read and the detection submitted under the detector's monitor. A
            // closed detector fails with code 14, and an image under 32 pixels on either side
            // fails with code 3. Both still produce a task, so the listeners below are attached in
            // every case.
            synchronized (barcodeDetector) {
                if (barcodeDetector.a.get()) {
                    detection = PendingResults.failed(
                            new MlKitException("This detector is already closed!", 14)
                    );
                }
                else if (inputImage.width >= 32 && inputImage.height >= 32) {
                    detection = barcodeDetector.b.a(
                            barcodeDetector.d,
                            new DetectionCall(barcodeDetector, inputImage),
                            (CancelToken) barcodeDetector.c.a
                    );
                }
                else {
                    detection = PendingResults.failed(
                            new MlKitException("InputImage width and height should be at least 32!", 3)
                    );
                }
            }

            DetectionListener detectionListener = new DetectionListener(
                    onBarCodeResult,
                    qrCodeValueType,
                    context
            );

            detectionTask = (PendingResultImpl) detection;

            MainThreadExecutor mainThread = ResultExecutors.MAIN_THREAD;

            // Success and failure listeners run on the main thread.
            detectionTask.addSuccessListener(mainThread, detectionListener);
            detectionTask.addFailureListener(mainThread, ScanFailureListener.INSTANCE);
            // The completion handler gets the frame once the task finishes, whether it succeeded
            // or failed.
            detectionTask.addCompleteListener(new CompletionHandler(imageProxy, 3));
        }
        else {
            detectionTask = null;
        }

        // Only the path without an Image reaches this, since every Image yields a task.
        if (detectionTask == null) {
            onBarCodeResult.onResult(Boolean.FALSE, null);
        }
    }

    /**
     * Nothing to do for this callback.
     */
    @Override
    public final void a() {

    }

    /**
     * Builds signature data from the request challenge and the response signature data, both hex
     * encoded, plus the private key's encoded form in Base64 without line breaks. The result's
     * value must be a KeyPair.
     */
    @Override
    public final Object get() {

        DeviceRequest deviceRequest = (DeviceRequest) this
                .first;

        SignatureResponse response = (SignatureResponse) this
                .second;

        Result keyPair = (Result) this
                .third;

        String challenge = Hex
                .toHexString(deviceRequest.challenge);

        String clientDataHash = Hex
                .toHexString(response.signatureData);

        KeyStorage.Companion keyStorage = KeyStorage.Companion;

        return
                new SignatureData(
                        challenge,
                        clientDataHash,
                        new String(
                                Base64.encode(
                                        ((KeyPair) keyPair.value)
                                                .getPrivate()
                                                .getEncoded(),

                                        Base64.NO_WRAP
                                ),

                                StandardCharsets.UTF_8
                        )
                );
    }
}
