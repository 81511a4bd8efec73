/*
 * Static checks of biometric support through AndroidX BiometricManager, asking about weak-class
 * biometrics.
 */
package ui.biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;

/**
 * Answers whether the device can authenticate with a biometric. The shrinker merged into it the
 * Hilt module object (OkHttp client and base URL) that Hilt_AuthenticatorApplication hands to
 * AppComponentImpl; that module's provisions are written out in AppComponentImpl.SwitchingProvider.
 */
public final class BiometricHelper {

    /**
     * Whether a biometric is enrolled and usable.
     */
    public static boolean isBiometricAvailable(Context context) {
        // True only for BIOMETRIC_SUCCESS; no hardware, nothing enrolled and every other code give
        // false.
        return biometricStatus(context) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * The BiometricManager.canAuthenticate code, such as BIOMETRIC_ERROR_NONE_ENROLLED.
     */
    public static int biometricStatus(Context context) {
        // BIOMETRIC_WEAK also accepts strong sensors, so a device with either kind of sensor
        // counts.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
    }
}
