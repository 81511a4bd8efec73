package app.di;

/**
 * Hilt module object (Retrofit, DeviceService, call adapter and converter) that Hilt_AuthenticatorApplication hands to AppComponentImpl; the
 * provisions of this module are written out in AppComponentImpl.SwitchingProvider.
 */
public final class NetworkModule {
}
