/*
 * Dagger module that declares a subcomponent for injecting AccoutListFragment and registers its
 * builder as that class's injector factory.
 */
package com.valrevia.authenticator.ui.welcome;

import android.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WelcomeProvider_ProvideAccoutListFragment.AccoutListFragmentSubcomponent.class)
public abstract class WelcomeProvider_ProvideAccoutListFragment {
  private WelcomeProvider_ProvideAccoutListFragment() {}

  /**
   * The map key is the fragment class and the value type uses android.app.Fragment, so a
   * dispatching injector for framework fragments finds this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(AccoutListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AccoutListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AccoutListFragmentSubcomponent extends AndroidInjector<AccoutListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccoutListFragment> {}
  }
}
