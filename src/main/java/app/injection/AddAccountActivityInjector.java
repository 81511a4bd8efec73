/*
 * Injection contract that the generated component fills an AddAccountActivity through.
 */
package app.injection;

import com.valrevia.authenticator.ui.add_account.AddAccountActivity;

public interface AddAccountActivityInjector {
  void injectAddAccountActivity(AddAccountActivity addAccountActivity);
}
