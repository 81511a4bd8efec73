/*
 * Fills the injectable fields of a FeedbackActivity from five providers kept since construction.
 * injectMembers takes one value from each provider on every call. It passes the first four to the
 * static setters of the activity's base layers: the two fragment injectors to the Dagger AppCompat
 * layer, and the analytics and push notification managers to BaseActivity. Only then does it set
 * the activity's own view model factory. Whether an activity gets a shared or a fresh object
 * depends on what each provider's get() returns at that moment.
 */
package com.valrevia.authenticator.ui.feedback;

import androidx.fragment.app.Fragment;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseActivity_MembersInjector;
import com.valrevia.authenticator.base.ViewModelFactory;
import com.valrevia.authenticator.manager.PushNotificationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  /**
   * Only stores the providers. Nothing is resolved here, so a provider that fails does so later,
   * when injectMembers runs.
   */
  public FeedbackActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<PushNotificationManager> pushNotificationManagerProvider, Provider<ViewModelFactory> factoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static alternative to the constructor with the same parameter order. Swapping two providers of
   * the same type here would go unnoticed by the compiler.
   */
  public static MembersInjector<FeedbackActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new FeedbackActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, analyticsManagerProvider, pushNotificationManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // Base-layer fields are written through those layers' own static setters rather than directly,
    // so this class does not need access to their fields.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Plain field assignment, so the activity's factory field must be visible from this package. Any
   * earlier value is overwritten, and a null argument is stored as is.
   */
  public static void injectFactory(FeedbackActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
