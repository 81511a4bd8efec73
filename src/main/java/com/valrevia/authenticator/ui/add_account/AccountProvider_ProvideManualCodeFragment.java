/*
 * Registers how ManualCodeFragment, a framework android.app.Fragment, is injected: it declares a
 * subcomponent and offers that subcomponent's builder as the fragment's injector factory.
 */
package com.valrevia.authenticator.ui.add_account;

import android.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AccountProvider_ProvideManualCodeFragment.ManualCodeFragmentSubcomponent.class)
public abstract class AccountProvider_ProvideManualCodeFragment {
  private AccountProvider_ProvideManualCodeFragment() {}

  /**
   * Binds the builder into the map keyed by fragment class, so a dispatching injector finds the
   * factory for ManualCodeFragment when injection runs.
   */
  @Binds
  @IntoMap
  @ClassKey(ManualCodeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ManualCodeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ManualCodeFragmentSubcomponent extends AndroidInjector<ManualCodeFragment> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<ManualCodeFragment> {}
  }
}
