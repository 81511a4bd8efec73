/*
 * Fills a MenuActivity's injected fields from five Dagger providers. A component gets an instance
 * through create and then calls injectMembers on each new activity. Every injection calls get once
 * on each provider, so the scope of each binding decides whether an activity receives a shared
 * object or a fresh one. The fragment injectors and the analytics and push managers are written
 * through the DaggerAppCompatActivity and BaseActivity injectors, and only the ViewModelFactory
 * field is written by this class.
 */
package com.valrevia.authenticator.ui.menu;

import androidx.fragment.app.Fragment;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseActivity_MembersInjector;
import com.valrevia.authenticator.base.ViewModelFactory;
import com.valrevia.authenticator.manager.PushNotificationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public MenuActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<MenuActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new MenuActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        analyticsManagerProvider,
        pushNotificationManagerProvider,
        factoryProvider);
  }

  /**
   * Writes the inherited fields first and the menu's own factory last, so each field is set in the
   * order its class appears in the hierarchy, from the framework base class down to MenuActivity.
   */
  @Override
  public void injectMembers(MenuActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationManager(
        instance, pushNotificationManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static so the component can set the field without building an injector. The field is written
   * directly, so it must not be private, and a null factory is stored as is.
   */
  public static void injectFactory(MenuActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
