package com.valrevia.authenticator.common.u2f;

import com.valrevia.authenticator.common.crypto.SharedPreferencesController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Storage_Factory implements Factory<Storage> {
  private final Provider<SharedPreferencesController> controllerProvider;

  public Storage_Factory(Provider<SharedPreferencesController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public Storage get() {
    return new Storage(controllerProvider.get());
  }

  public static Storage_Factory create(Provider<SharedPreferencesController> controllerProvider) {
    return new Storage_Factory(controllerProvider);
  }
}
