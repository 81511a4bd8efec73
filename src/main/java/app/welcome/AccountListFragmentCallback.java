/*
 * Single-method hook that receives an AccountListFragment so its dependencies can be injected.
 */
package app.welcome;

import com.valrevia.authenticator.ui.welcome.AccountListFragment;

public interface AccountListFragmentCallback {

    void injectAccountListFragment(AccountListFragment accountListFragment);
}
