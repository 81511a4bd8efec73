package androidx.biometric;

import android.content.Context;

/**
 * Hilt module object (OkHttp client and base URL) that Hilt_AuthenticatorApplication hands to
 * AppComponentImpl; the provisions of this module are written out in AppComponentImpl.SwitchingProvider.
 * The shrinker merged the biometric helper into it: n() and l() answer whether the device can
 * authenticate with a biometric.
 */
public final class o_2 {

    /**
     * Whether a biometric is enrolled and usable.
     */
    public static boolean n(Context context) {
        return l(context) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * The BiometricManager.canAuthenticate code (11 = none enrolled).
     */
    public static int l(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
    }
}
