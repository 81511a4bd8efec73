/*
 * Dagger factory for KeyStoreController: get() resolves a SharedPreferencesController from its
 * provider and passes it to SharedPrefModule.providesStorage, and the static proxy does the same
 * with a controller the caller supplies.
 */
package com.valrevia.authenticator.di.module;

import app.security.SharedPreferencesController;
import app.signature.KeyStoreController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPrefModule_ProvidesStorageFactory implements Factory<KeyStoreController> {
  private final SharedPrefModule module;

  /**
   * Read on every get() rather than in the constructor, so the controller is resolved only when a
   * KeyStoreController is requested.
   */
  private final Provider<SharedPreferencesController> sharedPreferencesControllerProvider;

  public SharedPrefModule_ProvidesStorageFactory(SharedPrefModule module,
                                                 Provider<SharedPreferencesController> sharedPreferencesControllerProvider
  ) {  
    this.module = module;
    this.sharedPreferencesControllerProvider = sharedPreferencesControllerProvider;
  }

  @Override
  public KeyStoreController get() {  
    // Each call wraps the resolved controller in a new KeyStoreController; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesStorage(sharedPreferencesControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPrefModule_ProvidesStorageFactory create(SharedPrefModule module,
                                                               Provider<SharedPreferencesController> sharedPreferencesControllerProvider
  ) {  
    return new SharedPrefModule_ProvidesStorageFactory(module, sharedPreferencesControllerProvider);
  }

  public static KeyStoreController proxyProvidesStorage(SharedPrefModule instance, SharedPreferencesController sharedPreferencesController) {  
    return Preconditions.checkNotNull(instance.providesStorage(sharedPreferencesController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
