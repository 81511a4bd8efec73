/*
 * Fills the Gson and SharedPreferences fields of an existing SharedPreferencesController.
 * injectMembers pulls a value from each provider on every call and sets Gson first. The static
 * inject methods do the plain assignments and are shared with the factory.
 */
package com.valrevia.authenticator.common.crypto;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedPreferencesController_MembersInjector
    implements MembersInjector<SharedPreferencesController> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPreferencesController_MembersInjector(
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SharedPreferencesController> create(
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferencesController_MembersInjector(
        gsonProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SharedPreferencesController instance) {
    injectGson(instance, gsonProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectGson(
      SharedPreferencesController instance, Gson gson) {
    // Writes the field directly, so the field must be accessible from this package.
    instance.gson = gson;
  }

  public static void injectSharedPreferences(
      SharedPreferencesController instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
