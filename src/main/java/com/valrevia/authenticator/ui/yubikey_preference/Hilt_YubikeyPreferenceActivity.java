/*
 * Injects the Yubikey preference screen's fields through the activity component that
 * generatedComponent returns, and does it at most once for each instance.
 */
package com.valrevia.authenticator.ui.yubikey_preference;

import com.valrevia.authenticator.base.BaseActivity;
import app.di.ActivityComponent;

/**
 * Replaces the base activity's injectIfNeeded, so this injector covers the whole activity.
 */
public abstract class Hilt_YubikeyPreferenceActivity extends BaseActivity {

  @Override
  public void injectIfNeeded() {
    if (!this.injected) {
      // The flag is set before the injection call, so a second call does nothing, even one made
      // while injection is still running.
      this.injected = true;
      ((ActivityComponent) generatedComponent()).injectYubikeyPreferenceActivity((YubikeyPreferenceActivity) this);
    }
  }

}
