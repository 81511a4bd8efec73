/*
 * Registers WelcomeActivity for member injection with a subcomponent that includes
 * WelcomeProvider, so those bindings exist only while injecting this activity. Its builder is
 * entered into the injector factory map, seeded with the activity on each injection, and then used
 * to fill the activity's fields.
 */
package com.valrevia.authenticator.di.builder;

import android.app.Activity;

import com.valrevia.authenticator.ui.welcome.WelcomeActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeProvider;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindWelcomeActivity {
  private ActivityBuilder_BindWelcomeActivity() {}

  /**
   * Keyed with ActivityKey rather than ClassKey; that key type accepts only Activity subclasses as
   * its value.
   */
  @Binds
  @IntoMap
  @ActivityKey(WelcomeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      WelcomeActivitySubcomponent.Builder builder);

  @Subcomponent(modules = WelcomeProvider.class)
  public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {}
  }
}
