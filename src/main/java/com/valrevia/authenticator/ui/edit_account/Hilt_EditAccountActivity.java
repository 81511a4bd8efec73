/*
 * Replaces BaseActivity's injection with injection into EditAccountActivity, guarded by its own
 * flag.
 */
package com.valrevia.authenticator.ui.edit_account;

import com.valrevia.authenticator.base.BaseActivity;

import editaccount.EditAccountActivity_GeneratedInjector;

public abstract class Hilt_EditAccountActivity extends BaseActivity {
  public boolean injected3 = false;

  @Override
  public final void injectIfNeeded() {
    if (!this.injected3) {
      this.injected3 = true;
      ((EditAccountActivity_GeneratedInjector) generatedComponent()).injectEditAccountActivity((EditAccountActivity) this);
    }
  }

  public Hilt_EditAccountActivity() {
    super();
    addOnContextAvailableListener(context -> injectIfNeeded());
  }
}
