/*
 * Replaces BaseActivity's injection with injection into AddAccountActivity, guarded by this
 * class's own flag. Both the base constructor's listener and the listener registered here can
 * trigger it.
 */
package com.valrevia.authenticator.ui.add_account;

import com.valrevia.authenticator.base.BaseActivity;

import app.injection.AddAccountActivityInjector;
import app.injection.AddAccountActivityInjectorImpl;

public abstract class Hilt_AddAccountActivity extends BaseActivity {
  public boolean injected2 = false;

  @Override
  public final void injectIfNeeded() {
    if (!this.injected2) {
      this.injected2 = true;
      ((AddAccountActivityInjector) generatedComponent()).injectAddAccountActivity((AddAccountActivity) this);
    }
  }

  public Hilt_AddAccountActivity() {
    super();
    addOnContextAvailableListener(new AddAccountActivityInjectorImpl(this));
  }
}
