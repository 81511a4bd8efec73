/*
 * Declares the injection method for BiometricActivity, which the activity component implements.
 */
package pin;

import com.valrevia.authenticator.biometric.BiometricActivity;

/**
 * Injection entry point for the unlock screen.
 */
public interface PinInjector {
    void injectBiometricActivity(BiometricActivity biometricActivity);
}
