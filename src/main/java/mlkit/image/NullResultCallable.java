package mlkit.image;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

import logging.Logger;

/**
 * Callable with a trivial implementation that always returns {@code null}.
 */
public final class NullResultCallable implements Callable {

    /**
     * Shared stateless instance.
     */
    public static final NullResultCallable INSTANCE = new NullResultCallable();

    @Override
    public final Object call() {
        // Reads the detector logger field, which also causes MobileVisionBase to be initialised.
        Logger logger = MobileVisionBase.e;
        return null;
    }
}
