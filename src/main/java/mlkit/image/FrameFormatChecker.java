package mlkit.image;

import android.os.SystemClock;
import android.util.Log;

import vision.InputImage;
import logging.Logger;

import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Warns in the logcat if the passed in InputImage is a Bitmap object and such
 * frames arrive at a high rate (five frames within five seconds). The warning
 * is repeated at most once every five seconds.
 */
public final class FrameFormatChecker {

    public static final Logger logger = new Logger("StreamingFormatChecker");
    public final LinkedList<Long> frameTimestamps = new LinkedList<>();
    public long lastWarningTime = -1L;

    public final void checkFrame(InputImage image) {
        // -1 marks a Bitmap-backed image
        if (image.format != -1) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        frameTimestamps.add(now);

        // Keeps only the newest five timestamps, so the head of the list is the fifth most recent
        // Bitmap frame.
        if (frameTimestamps.size() > 5) {
            frameTimestamps.removeFirst();
        }

        // Warns when five Bitmap frames fall inside five seconds, e.g. frames at 0, 1000, 2000,
        // 3000 and 4000 ms give 4000 < 5000; later warnings need at least 5000 ms since the last
        // one.
        if (frameTimestamps.size() == 5
                && now - Objects.requireNonNull(frameTimestamps.peekFirst(), "null reference") < 5000L
                && (lastWarningTime == -1L
                        || now - lastWarningTime >= TimeUnit.SECONDS.toMillis(5L))) {
            // Recorded before the loggability check, so the five-second quiet period starts even
            // when the warning is not printed.
            lastWarningTime = now;
            if (logger.isLoggable(5)) {
                Log.w(
                        "StreamingFormatChecker",
                        logger.formatMessage(
                                "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit."));
            }
        }
    }
}
