/*
 * Fills the injectable fields of a LoginRequestActivity from five providers stored at
 * construction. On each injectMembers call every provider is asked once. The fragment injectors go
 * to the Dagger AppCompat layer's setters, and the analytics and push notification managers go to
 * BaseActivity's setters. The activity's own view model factory is set last. The resulting objects
 * are shared or fresh according to each provider's scope.
 */
package com.valrevia.authenticator.ui.login_request;

import androidx.fragment.app.Fragment;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseActivity_MembersInjector;
import com.valrevia.authenticator.base.ViewModelFactory;
import com.valrevia.authenticator.manager.PushNotificationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LoginRequestActivity_MembersInjector implements MembersInjector<LoginRequestActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  /**
   * Stores the providers without resolving any of them. Failures from a provider show up only
   * during injectMembers.
   */
  public LoginRequestActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<PushNotificationManager> pushNotificationManagerProvider, Provider<ViewModelFactory> factoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static factory method equivalent to the constructor. The five providers must be passed in the
   * same order the constructor expects.
   */
  public static MembersInjector<LoginRequestActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new LoginRequestActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, analyticsManagerProvider, pushNotificationManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(LoginRequestActivity instance) {
    // Reuses the base layers' static setters, so fields declared in those classes are set without
    // this class touching them directly.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    // The subclass field is set after the inherited ones. Each setter writes a separate field, so
    // none of them reads another's result.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Plain assignment, which needs the factory field to be visible in this package. It replaces any
   * previous value and stores null without complaint.
   */
  public static void injectFactory(LoginRequestActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
