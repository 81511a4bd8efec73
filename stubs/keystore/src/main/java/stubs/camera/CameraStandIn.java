/*
 * Plugs a fixed single back camera into CameraX. install() swaps in factories whose camera sends a
 * frame every 100 ms into the FrameReaders found behind attached use-case surfaces. Control,
 * characteristics and stream sizing are fixed values rather than a device's.
 */
package stubs.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.ImageReaderProxyProvider;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.AttachedSurfaceInfo;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for the phone's back camera, as CameraX reaches it: the camera device that CameraX opens
 * and the image reader that the camera fills with frames for the ImageAnalysis use case. The camera
 * looks at the picture that the system property {@code camera.image} names (a PNG or JPEG file);
 * without one it looks at a blank wall. Everything above it (ProcessCameraProvider, the use cases,
 * ImageAnalysis handing each frame to the app's analyzer on the app's executor) is CameraX itself.
 *
 * <p>A device has its camera before the app starts: the host calls {@link #install()} first (the
 * start command and the tests do), which gives CameraX this camera in place of the camera2 HAL that
 * the host lacks.
 */
public final class CameraStandIn {

    static final String CAMERA_ID = "0";

    private CameraStandIn() {
    }

    /** Makes this camera the one CameraX finds. */
    public static void install() throws Exception {
        // configureInstance is refused once a provider is configured, so any running instance is
        // shut down and waited for first.
        ProcessCameraProvider.shutdown().get();
        ProcessCameraProvider.configureInstance(new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threadConfig, selector, timeout, config, calculator) -> new Factory())
                .setDeviceSurfaceManagerProvider((context, cameraManager, ids) -> new SurfaceManager())
                .setUseCaseConfigFactoryProvider(CameraStandIn::useCaseDefaults)
                .build());
    }

    /**
     * The defaults a camera implementation gives every use case; for ImageAnalysis the image reader
     * is the camera's own, which it fills with frames.
     */
    private static UseCaseConfigFactory useCaseDefaults(Context context) {
        return (captureType, captureMode) -> {
            MutableOptionsBundle options = MutableOptionsBundle.create();
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, new SessionConfig.Builder().build());
            // These unpackers add nothing, unlike camera2's, which copy each use case's template
            // and options into the session and capture builders.
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (size, config, builder) -> { });
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, new CaptureConfig.Builder().build());
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> { });
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS) {
                ImageReaderProxyProvider readers = FrameReader::new;
                options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readers);
            }
            return options;
        };
    }

    /** The camera: once use cases are attached it sends a frame to each of their readers every 100 ms. */
    static final class Camera implements CameraInternal {
        private final Info info = new Info();
        private final List<FrameReader> targets = new CopyOnWriteArrayList<>();
        private Thread shutter;

        /**
         * Opening and closing do nothing and the state is always OPEN, where a camera2 camera
         * moves through opening, open, closing and closed.
         */
        @Override public void open() { }
        @Override public void close() { }

        @Override
        public synchronized ListenableFuture<Void> release() {
            targets.clear();
            if (shutter != null) shutter.interrupt();
            shutter = null;
            return Futures.immediateFuture(null);
        }

        @Override
        public Observable<State> getCameraState() {
            return ConstantObservable.withValue(State.OPEN);
        }

        @Override
        public synchronized void attachUseCases(Collection<UseCase> useCases) {
            for (UseCase useCase : useCases) {
                for (DeferrableSurface surface : useCase.getSessionConfig().getSurfaces()) {
                    FrameReader reader = FrameReader.of(surface);
                    if (reader != null && !targets.contains(reader)) targets.add(reader);
                }
            }
            if (shutter == null) {
                shutter = new Thread(this::run, "camera stand-in");
                shutter.setDaemon(true);
                shutter.start();
            }
        }

        @Override
        public void detachUseCases(Collection<UseCase> useCases) {
            for (UseCase useCase : useCases) {
                for (DeferrableSurface surface : useCase.getSessionConfig().getSurfaces()) {
                    targets.remove(FrameReader.of(surface));
                }
            }
        }

        private void run() {
            try {
                while (true) {
                    // Frames come at a fixed 100 ms, 10 per second, whatever frame rate was asked
                    // for. Only release() stops this thread; detaching leaves it running with
                    // fewer targets.
                    Thread.sleep(100);
                    for (FrameReader reader : targets) reader.capture();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        /**
         * The empty control accepts zoom, torch and focus requests without effect, unlike a
         * device's control.
         */
        @Override public CameraControlInternal getCameraControlInternal() { return CameraControlInternal.DEFAULT_EMPTY_INSTANCE; }
        @Override public CameraInfoInternal getCameraInfoInternal() { return info; }
        @Override public void onUseCaseActive(UseCase useCase) { }
        @Override public void onUseCaseInactive(UseCase useCase) { }
        @Override public void onUseCaseUpdated(UseCase useCase) { }
        @Override public void onUseCaseReset(UseCase useCase) { }
    }

    /** What the camera says about itself: one back camera, YUV output in 4:3 and 16:9 sizes. */
    static final class Info implements CameraInfoInternal {
        private final MutableLiveData<CameraState> state = new MutableLiveData<>(CameraState.create(CameraState.Type.OPEN));
        private final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(ImmutableZoomState.create(1f, 1f, 1f, 0f));

        @Override public String getCameraId() { return CAMERA_ID; }
        @Override public int getLensFacing() { return CameraSelector.LENS_FACING_BACK; }
        @Override public int getSensorRotationDegrees() { return 0; }
        @Override public int getSensorRotationDegrees(int relativeRotation) { return 0; }
        @Override public boolean hasFlashUnit() { return false; }
        @Override public LiveData<Integer> getTorchState() { return torch; }
        @Override public LiveData<ZoomState> getZoomState() { return zoom; }
        @Override public LiveData<CameraState> getCameraState() { return state; }
        @Override public String getImplementationType() { return "stand-in"; }
        /**
         * Characteristics are null here, where camera2 gives CameraCharacteristics.
         */
        @Override public Object getCameraCharacteristics() { return null; }
        @Override public Object getPhysicalCameraCharacteristics(String id) { return null; }
        @Override public void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) { }
        @Override public void removeSessionCaptureCallback(CameraCaptureCallback callback) { }
        @Override public Quirks getCameraQuirks() { return new Quirks(new ArrayList<>()); }
        @Override public EncoderProfilesProvider getEncoderProfilesProvider() { return EncoderProfilesProvider.EMPTY; }
        @Override public Timebase getTimebase() { return Timebase.UPTIME; }
        @Override public Set<Integer> getSupportedOutputFormats() { return new LinkedHashSet<>(List.of(35, 34, 256)); }
        @Override public List<Size> getSupportedResolutions(int format) { return List.of(new Size(640, 480), new Size(1280, 720)); }
        @Override public List<Size> getSupportedHighResolutions(int format) { return Collections.emptyList(); }
        @Override public Set<DynamicRange> getSupportedDynamicRanges() { return Collections.singleton(DynamicRange.SDR); }
        @Override public boolean isHighSpeedSupported() { return false; }
        @Override public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() { return Collections.emptySet(); }
        @Override public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) { return Collections.emptySet(); }
        @Override public List<Size> getSupportedHighSpeedResolutions() { return Collections.emptyList(); }
        @Override public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> range) { return Collections.emptyList(); }
        @Override public Rect getSensorRect() { return new Rect(0, 0, 1280, 960); }
        @Override public boolean isPreviewStabilizationSupported() { return false; }
        @Override public boolean isVideoStabilizationSupported() { return false; }

        @Override
        public ExposureState getExposureState() {
            return new ExposureState() {
                @Override public int getExposureCompensationIndex() { return 0; }
                @Override public Range<Integer> getExposureCompensationRange() { return new Range<>(0, 0); }
                @Override public Rational getExposureCompensationStep() { return Rational.ZERO; }
                @Override public boolean isExposureCompensationSupported() { return false; }
            };
        }
    }

    /** The device's cameras: the one back camera. */
    static final class Factory implements CameraFactory {
        private final Camera camera = new Camera();
        private final Coordinator coordinator = new Coordinator();

        @Override public CameraInternal getCamera(String cameraId) { return camera; }
        @Override public Set<String> getAvailableCameraIds() { return Collections.singleton(CAMERA_ID); }
        @Override public CameraCoordinator getCameraCoordinator() { return coordinator; }
        @Override public Object getCameraManager() { return null; }
        @Override public void onCameraIdsUpdated(List<String> ids) { }

        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            return ConstantObservable.withValue(Collections.singletonList(CameraIdentifier.create(CAMERA_ID)));
        }
    }

    /** A single camera, so no concurrent camera modes. */
    static final class Coordinator implements CameraCoordinator {
        private List<CameraInfo> active = Collections.emptyList();
        private int mode = CAMERA_OPERATING_MODE_UNSPECIFIED;

        @Override public List<List<CameraSelector>> getConcurrentCameraSelectors() { return Collections.emptyList(); }
        @Override public List<CameraInfo> getActiveConcurrentCameraInfos() { return active; }
        @Override public void setActiveConcurrentCameraInfos(List<CameraInfo> infos) { active = infos; }
        @Override public String getPairedConcurrentCameraId(String cameraId) { return null; }
        @Override public int getCameraOperatingMode() { return mode; }
        @Override public void setCameraOperatingMode(int mode) { this.mode = mode; }
        @Override public void addListener(ConcurrentCameraModeListener listener) { }
        @Override public void removeListener(ConcurrentCameraModeListener listener) { }
        @Override public void shutdown() { }
        @Override public void onCamerasUpdated(List<String> ids) { }
    }

    /** Streams: every use case gets its first offered size (the camera's 640x480 unless asked otherwise). */
    static final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override public void onCamerasUpdated(List<String> ids) { }

        @Override
        public SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId, int imageFormat, Size size,
                StreamUseCase streamUseCase) {
            // Every size is classed as PREVIEW, where camera2 classes each size against the
            // device's stream tables.
            return SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW);
        }

        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode, String cameraId,
                List<AttachedSurfaceInfo> attached, Map<UseCaseConfig<?>, List<Size>> wanted,
                boolean previewStabilization, boolean videoCapture, boolean featureCombination, boolean maxFrameRate) {
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            for (Map.Entry<UseCaseConfig<?>, List<Size>> entry : wanted.entrySet()) {
                // Takes the first size offered without checking the stream combination, so nothing
                // is ever refused, unlike camera2, which throws for unsupported combinations.
                Size size = entry.getValue().isEmpty() ? new Size(640, 480) : entry.getValue().get(0);
                specs.put(entry.getKey(), StreamSpec.builder(size).build());
            }
            Map<AttachedSurfaceInfo, StreamSpec> kept = new HashMap<>();
            for (AttachedSurfaceInfo info : attached) {
                kept.put(info, StreamSpec.builder(info.getSize()).build());
            }
            return new SurfaceStreamSpecQueryResult(specs, kept, 30);
        }
    }
}
