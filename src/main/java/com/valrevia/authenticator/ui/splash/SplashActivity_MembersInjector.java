/*
 * Fills a SplashActivity's injected fields from five Dagger providers. The fragment injectors and
 * the base activity's analytics and push managers are written first through the parent injectors.
 * Then the splash activity's own factory and analyticsManager fields are written. The analytics
 * provider is called twice per injection, so the base and splash analytics fields share one
 * instance only when that binding is scoped.
 */
package com.valrevia.authenticator.ui.splash;

import androidx.fragment.app.Fragment;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseActivity_MembersInjector;
import com.valrevia.authenticator.base.ViewModelFactory;
import com.valrevia.authenticator.manager.PushNotificationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new SplashActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        analyticsManagerProvider,
        pushNotificationManagerProvider,
        factoryProvider);
  }

  /**
   * Order matters only in that the inherited fields are written before the splash-specific ones,
   * so a later write never replaces an inherited value.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationManager(
        instance, pushNotificationManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    // A second get on the analytics provider feeds the SplashActivity field, which is separate
    // from the one set through BaseActivity_MembersInjector.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Direct field write, so the field cannot be private and a null is stored as is.
   */
  public static void injectFactory(SplashActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  /**
   * Writes the analytics field declared on SplashActivity itself and leaves the inherited one
   * alone.
   */
  public static void injectAnalyticsManager(
      SplashActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
