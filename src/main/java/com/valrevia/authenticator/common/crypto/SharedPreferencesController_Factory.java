/*
 * Dagger factory for SharedPreferencesController. get() uses the no-argument constructor, then
 * sets the Gson and SharedPreferences fields through the members injector, taking one value from
 * each provider on every call. create wraps the two providers. newSharedPreferencesController
 * returns an instance with both fields left unset.
 */
package com.valrevia.authenticator.common.crypto;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesController_Factory
    implements Factory<SharedPreferencesController> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPreferencesController_Factory(
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferencesController get() {
    // Both fields stay unset until the two inject calls below have run.
    SharedPreferencesController instance = new SharedPreferencesController();
    SharedPreferencesController_MembersInjector.injectGson(instance, gsonProvider.get());
    SharedPreferencesController_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static SharedPreferencesController_Factory create(
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferencesController_Factory(gsonProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link SharedPreferencesController#SharedPreferencesController()}. */
  public static SharedPreferencesController newSharedPreferencesController() {
    return new SharedPreferencesController();
  }
}
