/*
 * Dagger-style factory that, on each get(), builds a new KeyStoreController from the
 * SharedPreferencesController supplied by its provider; create() wraps the given provider in a new
 * factory.
 */
package com.valrevia.authenticator.common.u2f;

import app.security.SharedPreferencesController;

import app.signature.KeyStoreController;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class Storage_Factory implements Factory<KeyStoreController> {
  private final Provider<SharedPreferencesController> controllerProvider;

  public Storage_Factory(Provider<SharedPreferencesController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public KeyStoreController get() {
    // The provider is queried on every call, so the controller's lifetime follows the provider's
    // scoping.
    return new KeyStoreController(controllerProvider.get());
  }

  public static Storage_Factory create(Provider<SharedPreferencesController> controllerProvider) {
    return new Storage_Factory(controllerProvider);
  }
}
