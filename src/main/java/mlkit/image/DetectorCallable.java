/*
 * Runs a detector on one InputImage inside a trace section, so the work can be timed. The section
 * is either a shared no-op instance or a TraceSection kept under a fixed key in the static
 * TraceSection.sections map. The section is started before the detector runs and closed on both
 * the success path and the failure path. Any failure is rethrown to the caller.
 */
package mlkit.image;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

import vision.InputImage;
import tracing.NoOpTraceSection;
import tracing.TraceConfig;
import tracing.TraceFlags;
import tracing.TraceSection;

public final class DetectorCallable implements Callable {

    public final MobileVisionBase detector;
    public final InputImage frame;

    public DetectorCallable(MobileVisionBase detector, InputImage inputImage) {
        this.detector = detector;
        this.frame = inputImage;
    }

    @Override
    public final Object call() throws MlKitException {
        MobileVisionBase detector = this.detector;
        InputImage frame = this.frame;
        Objects.requireNonNull(detector);
        HashMap sections = TraceSection.sections;
        TraceConfig.ensureInitialized();
        int level = TraceFlags.level;
        TraceConfig.ensureInitialized();
        TraceSection section;
        // a no-op section unless the flag parses to true
        if (!Boolean.parseBoolean("")) {
            section = NoOpTraceSection.INSTANCE;
        } else {
            HashMap registered = TraceSection.sections;
            // The named section is created only on first use; later calls reuse the same object
            // from the map.
            if (registered.get("detectorTaskWithResource#run") == null) {
                registered.put("detectorTaskWithResource#run", new TraceSection());
            }
            section = (TraceSection) registered.get("detectorTaskWithResource#run");
        }
        section.start();
        Object result;
        try {
            result = detector.b.b(frame);
        } catch (Throwable failure) {
            // A failure while closing is swallowed here, so the detector's own exception reaches
            // the caller rather than the close error.
            try {
                section.close();
            } catch (Throwable ignored) {}
            throw failure;
        }
        section.close();
        return result;
    }
}
