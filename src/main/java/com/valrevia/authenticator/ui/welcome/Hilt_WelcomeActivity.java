/*
 * Injects WelcomeActivity's dependencies through the generated component cast to
 * WelcomeActivityCallback, and the constructor registers an ActivityInjectionCallback for when the
 * context becomes available.
 */
package com.valrevia.authenticator.ui.welcome;

import com.valrevia.authenticator.base.BaseActivity;
import app.welcome.ActivityInjectionCallback;
import app.welcome.WelcomeActivityCallback;

public abstract class Hilt_WelcomeActivity extends BaseActivity {

  @Override
  public void injectIfNeeded() {
    if (!this.injected) {
      // The flag is set before injecting, so any later call is a no-op and the activity is
      // injected at most once.
      this.injected = true;
      ((WelcomeActivityCallback) generatedComponent()).injectWelcomeActivity((WelcomeActivity) this);
    }
  }

  public Hilt_WelcomeActivity() {
    super();
    addOnContextAvailableListener(new ActivityInjectionCallback(this));
  }
}
