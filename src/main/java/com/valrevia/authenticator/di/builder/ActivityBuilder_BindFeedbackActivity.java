/*
 * Registers FeedbackActivity for member injection through its own module-less subcomponent. The
 * injector finds this subcomponent's builder in the factory map under FeedbackActivity's exact
 * class, then seeds it with the activity and injects the activity's fields.
 */
package com.valrevia.authenticator.di.builder;

import android.app.Activity;

import com.valrevia.authenticator.ui.feedback.FeedbackActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilder_BindFeedbackActivity.FeedbackActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindFeedbackActivity {
  private ActivityBuilder_BindFeedbackActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FeedbackActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FeedbackActivitySubcomponent.Builder builder);

  /**
   * Extends AndroidInjector so the subcomponent exposes inject(FeedbackActivity) and needs no
   * other methods.
   */
  @Subcomponent
  public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FeedbackActivity> {}
  }
}
