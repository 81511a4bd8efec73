/*
 * Registers how AddAccountFragment, a framework android.app.Fragment, is injected: it declares a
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

@Module(subcomponents = AccountProvider_ProvideAddAccountFragment.AddAccountFragmentSubcomponent.class)
public abstract class AccountProvider_ProvideAddAccountFragment {
  private AccountProvider_ProvideAddAccountFragment() {}

  /**
   * Binds the builder into the map keyed by fragment class, so a dispatching injector finds the
   * factory for AddAccountFragment when injection runs.
   */
  @Binds
  @IntoMap
  @ClassKey(AddAccountFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AddAccountFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AddAccountFragmentSubcomponent extends AndroidInjector<AddAccountFragment> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<AddAccountFragment> {}
  }
}
