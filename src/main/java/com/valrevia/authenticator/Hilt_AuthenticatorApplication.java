/*
 * Application base class that supplies the app-wide dependency component and injects the
 * application with it. The component manager receives a supplier that creates each module and
 * passes them all to the AppComponentImpl constructor. generatedComponent delegates to that
 * manager, and onCreate uses the result to inject the application before the framework's own
 * onCreate runs.
 */
package com.valrevia.authenticator;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import app.di.AppComponentImpl;
import app.di.AppModule;
import app.di.GsonModule;
import app.di.LockTimerModule;
import app.di.NetworkModule;
import app.di.PreferencesModule;
import ui.biometric.BiometricHelper;
import app.di.AppInjector;

public abstract class Hilt_AuthenticatorApplication extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        // Every call builds a new set of module instances and a new component from them.
        @Override
        public final Object get() {
          ApplicationContextModule contextModule = new ApplicationContextModule(Hilt_AuthenticatorApplication.this);
          LockTimerModule lockTimerModule = new LockTimerModule();
          GsonModule gsonModule = new GsonModule();
          AppModule appModule = new AppModule();
          BiometricHelper apiModule = new BiometricHelper();
          NetworkModule networkModule = new NetworkModule();
          PreferencesModule preferencesModule = new PreferencesModule();
          // The arguments must follow the AppComponentImpl constructor's order, which puts the
          // lock timer module before the context module.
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
