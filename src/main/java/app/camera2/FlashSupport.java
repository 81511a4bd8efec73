package app.camera2;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import androidx.camera.core.Logger;

public final class FlashSupport {

    /**
     * Checks whether the camera device has flash unit.
     *
     * @param cameraChars The {@link CharacteristicsCompat} to query for the flash info.
     * @return {@code true} if the flash is available.
     */
    public static boolean isFlashAvailable(CameraCharacteristicsCompat cameraChars) {
        // A missing key is treated as "no flash" and logged, not thrown.
        Boolean available = cameraChars
                .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

        if (available == null) {
            Logger.w(
                    "FlashAvailability",
                    "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not "
                            + "available.");
        }

        // The result is false whenever the key is absent, so callers never see null.
        return available == null ? Boolean.FALSE : available.booleanValue();
    }
}
