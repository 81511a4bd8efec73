/*
 * After recording each authenticate call, the preset answer is posted to the main looper, so it
 * arrives after the call has returned and not when a user acts.
 */
package stubs.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.util.concurrent.Executor;

/**
 * Stand-in for the device's biometric sensor and the user in front of it: the system prompt
 * (android.hardware.biometrics.BiometricPrompt, which androidx.biometric shows on API 29+) is
 * answered as the user would, with "success" (a recognised finger), "fail" (a finger not
 * recognised: the prompt stays up), or "cancel" (the user dismisses the prompt). The answer comes
 * from -Dbiometric=success|fail|cancel at each prompt, or from a test or a step through
 * {@link #answer(String)} for the prompt on screen. With no answer the prompt waits, as it would for
 * a user who does nothing. Installed over Robolectric's own prompt shadow through
 * src/test/resources/robolectric.properties; the sensor is enrolled by default (Robolectric's
 * BiometricManager shadow).
 */
@Implements(value = BiometricPrompt.class, minSdk = 28)
public class BiometricSensor extends ShadowBiometricPrompt {

    /** The answer given at each prompt when it shows; null lets the prompt wait. */
    public static String autoAnswer = System.getProperty("biometric");

    @Implementation
    @Override
    protected void authenticate(CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        super.authenticate(cancel, executor, callback);
        String answer = autoAnswer;
        if (answer != null && !answer.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> answer(answer));
        }
    }

    /** Answers the prompt on screen as the user would. */
    public static void answer(String answer) {
        switch (answer) {
            case "success":
                authenticateCurrentSessionSuccessfully();
                break;
            case "fail":
                failCurrentSessionOnce();
                break;
            case "cancel":
                authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED,
                        "Authentication cancelled by user");
                break;
            default:
                throw new IllegalArgumentException("biometric answer is success, fail or cancel: " + answer);
        }
    }
}
