/*
 * Registers how ScanBarCodeFragment, a framework android.app.Fragment, is injected: it declares a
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

@Module(subcomponents = AccountProvider_ProvideWelcomeFragment.ScanBarCodeFragmentSubcomponent.class)
public abstract class AccountProvider_ProvideWelcomeFragment {
  private AccountProvider_ProvideWelcomeFragment() {}

  /**
   * Binds the builder into the map keyed by fragment class, so a dispatching injector finds the
   * factory for ScanBarCodeFragment when injection runs.
   */
  @Binds
  @IntoMap
  @ClassKey(ScanBarCodeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ScanBarCodeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ScanBarCodeFragmentSubcomponent extends AndroidInjector<ScanBarCodeFragment> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<ScanBarCodeFragment> {}
  }
}
