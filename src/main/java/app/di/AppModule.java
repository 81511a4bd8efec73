package app.di;

/**
 * Hilt module object (preferences, token encryptor, analytics tracker, remote config, app signature hasher) that Hilt_AuthenticatorApplication hands to AppComponentImpl; the
 * provisions of this module are written out in AppComponentImpl.SwitchingProvider.
 */
public final class AppModule {
}
