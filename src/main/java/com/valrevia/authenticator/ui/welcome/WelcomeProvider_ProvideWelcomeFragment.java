/*
 * Dagger module that declares the WelcomeFragment subcomponent and adds its builder to the
 * framework-fragment injector factory map.
 */
package com.valrevia.authenticator.ui.welcome;

import android.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WelcomeProvider_ProvideWelcomeFragment.WelcomeFragmentSubcomponent.class)
public abstract class WelcomeProvider_ProvideWelcomeFragment {
  /**
   * The private constructor keeps the module from being instantiated; Dagger only reads its
   * abstract bindings.
   */
  private WelcomeProvider_ProvideWelcomeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WelcomeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      WelcomeFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent injects one WelcomeFragment, and its Builder is seeded with that fragment
   * instance before building.
   */
  @Subcomponent
  public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WelcomeFragment> {}
  }
}
