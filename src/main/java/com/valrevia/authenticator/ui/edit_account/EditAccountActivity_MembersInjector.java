/*
 * Fills the injected fields of an EditAccountActivity from five providers. The constructor and
 * create only store the providers; nothing is fetched until injectMembers runs. injectMembers
 * calls get on each provider at that moment. It hands the two fragment injectors to the
 * DaggerAppCompatActivity helpers and the analytics and push managers to the BaseActivity helpers.
 * Last, it sets the activity's own factory field, so superclass fields are filled before the
 * subclass field.
 */
package com.valrevia.authenticator.ui.edit_account;

import androidx.fragment.app.Fragment;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseActivity_MembersInjector;
import com.valrevia.authenticator.base.ViewModelFactory;
import com.valrevia.authenticator.manager.PushNotificationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class EditAccountActivity_MembersInjector implements MembersInjector<EditAccountActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * This provider is for platform android.app fragments; the field above is for androidx
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public EditAccountActivity_MembersInjector(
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

  /**
   * Static equivalent of the constructor; it returns a new injector on each call with the same
   * five providers.
   */
  public static MembersInjector<EditAccountActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new EditAccountActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        analyticsManagerProvider,
        pushNotificationManagerProvider,
        factoryProvider);
  }

  @Override
  public void injectMembers(EditAccountActivity instance) {
    // Each provider's get is called once per injection. A provider that returns new objects
    // therefore gives each activity instance its own copy.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());injectFactory(instance, factoryProvider.get());
  }

  /**
   * Writes the field directly, so EditAccountActivity.factory must stay visible to this package.
   */
  public static void injectFactory(EditAccountActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
