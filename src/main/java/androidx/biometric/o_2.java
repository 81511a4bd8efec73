package androidx.biometric;

/**
 * Hilt module object (OkHttp client and base URL) that Hilt_AuthenticatorApplication hands to AppComponentImpl; the
 * provisions of this module are written out in AppComponentImpl.SwitchingProvider.
 */
public final class o_2 {
}
