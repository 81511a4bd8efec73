/*
 * Registers MenuActivity for member injection through a module-less subcomponent that is built
 * fresh each time the activity is injected. That subcomponent's builder serves as the factory
 * under MenuActivity's class key.
 */
package com.valrevia.authenticator.di.builder;

import android.app.Activity;

import com.valrevia.authenticator.ui.menu.MenuActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilder_BindMenuActivity.MenuActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindMenuActivity {
  private ActivityBuilder_BindMenuActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MenuActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MenuActivitySubcomponent.Builder builder);

  /**
   * With no modules, every binding MenuActivity injects must come from the enclosing component or
   * from the seeded activity.
   */
  @Subcomponent
  public interface MenuActivitySubcomponent extends AndroidInjector<MenuActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MenuActivity> {}
  }
}
