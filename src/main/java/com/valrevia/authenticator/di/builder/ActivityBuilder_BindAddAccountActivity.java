/*
 * Wires injection for AddAccountActivity through a subcomponent whose graph includes
 * AccountProvider. It also adds a map entry that lets the injector find that subcomponent's
 * builder from the activity's class. On injection the builder takes the activity instance, builds
 * a fresh subcomponent and fills the activity's injected members.
 */
package com.valrevia.authenticator.di.builder;

import android.app.Activity;

import com.valrevia.authenticator.ui.add_account.AccountProvider;
import com.valrevia.authenticator.ui.add_account.AddAccountActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilder_BindAddAccountActivity.AddAccountActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAddAccountActivity {
  /**
   * The module holds only abstract declarations, so nothing ever needs an instance of it.
   */
  private ActivityBuilder_BindAddAccountActivity() {}

  /**
   * Puts the subcomponent builder in the class-keyed injector map under AddAccountActivity; a second
   * entry with the same key fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(AddAccountActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddAccountActivitySubcomponent.Builder builder);

  @Subcomponent(modules = AccountProvider.class)
  public interface AddAccountActivitySubcomponent
      extends AndroidInjector<AddAccountActivity> {
    /**
     * create(instance) on this builder seeds the activity and then builds, so the activity itself
     * is injectable inside this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddAccountActivity> {}
  }
}
