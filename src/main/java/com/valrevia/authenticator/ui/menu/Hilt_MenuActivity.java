/*
 * Injects MenuActivity through MenuInjector at most once, guarded by the shared injected flag, and
 * registers MenuInjectOnce when the activity is constructed.
 */
package com.valrevia.authenticator.ui.menu;

import com.valrevia.authenticator.base.BaseActivity;
import ui.biometric.MenuInjectOnce;
import ui.biometric.MenuInjector;

/**
 * Replaces the base activity's injectIfNeeded, so this injector covers the whole activity.
 */
public abstract class Hilt_MenuActivity extends BaseActivity {

  @Override
  public void injectIfNeeded() {
    if (!this.injected) {
      this.injected = true;
      ((MenuInjector) generatedComponent()).injectMenuActivity((MenuActivity) this);
    }
  }

  public Hilt_MenuActivity() {
    super();
    // It is registered in the constructor, so it is in place before the activity's context becomes
    // available.
    addOnContextAvailableListener(new MenuInjectOnce(this));
  }
}
