/*
 * Activity base class that creates its dependency component on demand and injects the activity
 * exactly once. generatedComponent builds the ActivityComponentManager under double-checked
 * locking. The constructor registers a context-available listener that calls injectIfNeeded, and
 * subclasses may override injectIfNeeded with their own injection. The default view-model factory
 * is wrapped so that view models can come from the same component.
 */
package com.valrevia.authenticator.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * The field is volatile so the unlocked null check in generatedComponent sees a manager that has
   * been fully constructed.
   */
  public volatile ActivityComponentManager componentManager = null;

  public final Object componentLock = new Object();

  /**
   * Set before the injection call, so a second call to injectIfNeeded does nothing even if the
   * first injection throws.
   */
  public boolean injected = false;

  /**
   * Subclasses such as Hilt_AddAccountActivity override this method, and the constructor's
   * listener then runs their version.
   */
  public void injectIfNeeded() {
    if (!this.injected) {
      this.injected = true;
      ((BaseInjector) generatedComponent()).injectBaseActivity((BaseActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_BaseActivity() {
    super();
    // Registering in the constructor ties injection to the moment the context becomes available,
    // so subclasses do not have to call it themselves.
    addOnContextAvailableListener(context -> injectIfNeeded());
  }
}
