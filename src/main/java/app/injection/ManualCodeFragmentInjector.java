/*
 * Injection contract that the generated component fills a ManualCodeFragment through.
 */
package app.injection;

import com.valrevia.authenticator.ui.add_account.ManualCodeFragment;

public interface ManualCodeFragmentInjector {
  void injectManualCodeFragment(ManualCodeFragment manualCodeFragment);
}
