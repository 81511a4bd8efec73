/*
 * Dagger factory for SessionController. get() builds an instance with the no-argument constructor,
 * then fills its two fields through the members injector's static methods. Each call takes one
 * value from each provider. create only wraps the providers. newSessionController returns an
 * instance whose fields are not set.
 */
package com.valrevia.authenticator.common.crypto;

import com.valrevia.authenticator.common.u2f.Storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionController_Factory implements Factory<SessionController> {
  private final Provider<SharedPreferencesController> sharedPreferencesControllerProvider;

  private final Provider<Storage> storageProvider;

  public SessionController_Factory(
      Provider<SharedPreferencesController> sharedPreferencesControllerProvider,
      Provider<Storage> storageProvider) {
    this.sharedPreferencesControllerProvider = sharedPreferencesControllerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public SessionController get() {
    // The fields are set only after construction, so the constructor cannot rely on them.
    SessionController instance = new SessionController();
    SessionController_MembersInjector.injectSharedPreferencesController(
        instance, sharedPreferencesControllerProvider.get());
    SessionController_MembersInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  public static SessionController_Factory create(
      Provider<SharedPreferencesController> sharedPreferencesControllerProvider,
      Provider<Storage> storageProvider) {
    return new SessionController_Factory(sharedPreferencesControllerProvider, storageProvider);
  }

  /** Proxies {@link SessionController#SessionController()}. */
  public static SessionController newSessionController() {
    // No fields are set here, so the caller must inject them before using the instance.
    return new SessionController();
  }
}
