package app.di;

/**
 * Hilt module object (device lock timer and schedulers) that Hilt_AuthenticatorApplication hands to AppComponentImpl; the
 * provisions of this module are written out in AppComponentImpl.SwitchingProvider.
 */
public final class LockTimerModule {
}
