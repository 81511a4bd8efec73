package com.valrevia.authenticator;

import a0.i_2;

import android.app.Application;

import androidx.biometric.o_2;
import androidx.biometric.w_2;

import com.google.android.play.core.assetpacks.a1_2;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import app.di.AppComponentImpl;
import app.di.AppInjector;

/**
 * Builds the application-wide component on first request and injects the application before the
 * platform onCreate continues.
 */
public abstract class Hilt_AuthenticatorApplication extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
          // The module created from the application itself is the only one here that takes the
          // context.
          ApplicationContextModule contextModule = new ApplicationContextModule(Hilt_AuthenticatorApplication.this);
          w_2 lockTimerModule = new w_2();
          a1_2 gsonModule = new a1_2();
          cf.b_2 appModule = new cf.b_2();
          o_2 apiModule = new o_2();
          i_2 networkModule = new i_2();
          androidx.savedstate.d_2 preferencesModule = new androidx.savedstate.d_2();
          return new AppComponentImpl(lockTimerModule, contextModule, gsonModule, appModule,
              apiModule, networkModule, preferencesModule);
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((AppInjector) generatedComponent()).injectApplication((AuthenticatorApplication) this);
    super.onCreate();
  }
}
