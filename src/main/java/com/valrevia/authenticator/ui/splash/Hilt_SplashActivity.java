/*
 * Injects SplashActivity through LaunchInjector the first time injectIfNeeded runs. The injected
 * flag makes every later call a no-op.
 */
package com.valrevia.authenticator.ui.splash;

import com.valrevia.authenticator.base.BaseActivity;
import launch.LaunchInjector;

/**
 * Replaces the base activity's injectIfNeeded, so this injector covers the whole activity.
 */
public abstract class Hilt_SplashActivity extends BaseActivity {

  @Override
  public void injectIfNeeded() {
    if (!this.injected) {
      this.injected = true;
      ((LaunchInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
    }
  }

}
