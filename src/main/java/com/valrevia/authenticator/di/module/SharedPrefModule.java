/*
 * Supplies the application's default SharedPreferences and a KeyStoreController wrapped around a
 * SharedPreferencesController, each once per component.
 */
package com.valrevia.authenticator.di.module;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valrevia.authenticator.AuthenticatorApplication;
import app.security.SharedPreferencesController;
import app.signature.KeyStoreController;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SharedPrefModule {

    @Singleton
    @Provides
    SharedPreferences providesSharedPreferences(AuthenticatorApplication application) {
        // Uses the default preferences file of the application context, so every injection point
        // shares the same stored values.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Singleton
    @Provides
    KeyStoreController providesStorage(SharedPreferencesController sharedPreferencesController) {
        return new KeyStoreController(sharedPreferencesController);
    }

}
