/*
 * Registers EditAccountActivity for member injection. A subcomponent with no extra modules is
 * built per injection from the builder found in the class-keyed factory map, and it sees only
 * parent bindings plus the activity itself.
 */
package com.valrevia.authenticator.di.builder;

import android.app.Activity;

import com.valrevia.authenticator.ui.edit_account.EditAccountActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindEditAccountActivity.EditAccountActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindEditAccountActivity {
  private ActivityBuilder_BindEditAccountActivity() {}

  @Binds
  @IntoMap
  @ClassKey(EditAccountActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      EditAccountActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface EditAccountActivitySubcomponent
      extends AndroidInjector<EditAccountActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditAccountActivity> {}
  }
}
