/*
 * Replaces BaseActivity's injection with injection into FeedbackActivity, guarded by its own flag.
 */
package com.valrevia.authenticator.ui.feedback;

import com.valrevia.authenticator.base.BaseActivity;

import feedback.FeedbackActivity_GeneratedInjector;

public abstract class Hilt_FeedbackActivity extends BaseActivity {
  public boolean injected4 = false;

  @Override
  public final void injectIfNeeded() {
    if (!this.injected4) {
      this.injected4 = true;
      ((FeedbackActivity_GeneratedInjector) generatedComponent()).injectFeedbackActivity((FeedbackActivity) this);
    }
  }

  public Hilt_FeedbackActivity() {
    super();
    addOnContextAvailableListener(context -> injectIfNeeded());
  }
}
