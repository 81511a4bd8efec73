/*
 * Registers LoginRequestActivity for member injection. The factory map entry points at this
 * subcomponent's builder; on each injection it is seeded with the activity, builds a fresh
 * subcomponent and injects its fields from parent bindings.
 */
package com.valrevia.authenticator.di.builder;

import android.app.Activity;

import com.valrevia.authenticator.ui.login_request.LoginRequestActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindLoginRequestActivity.LoginRequestActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindLoginRequestActivity {
  private ActivityBuilder_BindLoginRequestActivity() {}

  /**
   * The key class must match the activity's runtime class exactly, since the dispatching injector
   * looks up the instance's getClass() and not a superclass.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginRequestActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginRequestActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoginRequestActivitySubcomponent
      extends AndroidInjector<LoginRequestActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginRequestActivity> {}
  }
}
