/*
 * Sets the shared-preferences controller and storage fields of an existing SessionController from
 * two providers. injectMembers asks each provider for a value on every call and assigns the
 * controller before the storage. The static inject methods do the plain field writes and are also
 * called by the factory.
 */
package com.valrevia.authenticator.common.crypto;

import com.valrevia.authenticator.common.u2f.Storage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionController_MembersInjector implements MembersInjector<SessionController> {
  private final Provider<SharedPreferencesController> sharedPreferencesControllerProvider;

  private final Provider<Storage> storageProvider;

  public SessionController_MembersInjector(
      Provider<SharedPreferencesController> sharedPreferencesControllerProvider,
      Provider<Storage> storageProvider) {
    this.sharedPreferencesControllerProvider = sharedPreferencesControllerProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<SessionController> create(
      Provider<SharedPreferencesController> sharedPreferencesControllerProvider,
      Provider<Storage> storageProvider) {
    return new SessionController_MembersInjector(sharedPreferencesControllerProvider, storageProvider);
  }

  @Override
  public void injectMembers(SessionController instance) {
    injectSharedPreferencesController(instance, sharedPreferencesControllerProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be accessible from this package.
   */
  public static void injectSharedPreferencesController(
      SessionController instance, SharedPreferencesController sharedPreferencesController) {
    instance.sharedPreferencesController = sharedPreferencesController;
  }

  public static void injectStorage(
      SessionController instance, Storage storage) {
    instance.storage = storage;
  }
}
