/*
 * Activity base class for BiometricActivity that injects it through PinInjector. The component
 * manager is created on first use under double-checked locking, and a listener registered in the
 * constructor triggers injection when the context becomes available. The default view-model
 * factory is wrapped so that view models come from the same component.
 */
package com.valrevia.authenticator.biometric;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import pin.PinInjector;

/**
 * Builds the activity component on first use and injects the activity once its context is
 * available.
 */
public abstract class Hilt_BiometricActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * The field is volatile so the unlocked check in generatedComponent never returns a half-built
   * manager.
   */
  public volatile ActivityComponentManager componentManager = null;
  public final Object componentLock = new Object();
  /**
   * Set before injecting, so repeated calls through injectIfNeeded inject at most once.
   */
  public boolean injected = false;

  public void injectIfNeeded() {
    if (!this.injected) {
      this.injected = true;
      ((PinInjector) generatedComponent()).injectBiometricActivity((BiometricActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // The second null check inside the lock stops two threads from each creating a manager.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for the factory that Hilt builds.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_BiometricActivity() {
    super();
    addOnContextAvailableListener(context -> injectIfNeeded());
  }
}
