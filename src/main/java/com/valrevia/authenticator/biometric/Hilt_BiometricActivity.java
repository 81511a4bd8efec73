package com.valrevia.authenticator.biometric;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import biometric.BiometricActivityContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import vb.a_2;

import xb.b_2;

/**
 * Same lazy component setup as the base activity. Injection is started by the listener added in
 * the constructor.
 */
public abstract class Hilt_BiometricActivity extends AppCompatActivity implements b_2 {
  public volatile ActivityComponentManager componentManager = null;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object o() {
    // The volatile read lets later calls skip the lock. The check repeated under the lock keeps to
    // one manager even if two threads race.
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
    return a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_BiometricActivity() {
    super();
    // Registered at construction so that injection is hooked in before any context is attached.
    this.V(new BiometricActivityContextListener(this));
  }
}
