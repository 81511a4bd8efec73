/*
 * Dagger member injector for WelcomeActivity that keeps one Provider per dependency. injectMembers
 * asks each provider for a value and stores it into the activity. It fills the inherited members
 * first, the DaggerAppCompatActivity fragment injectors and then BaseActivity's analytics and push
 * managers, before WelcomeActivity's own factory and gson. Whether a call returns a shared or a
 * new object is decided by each binding's scope, not here.
 */
package com.valrevia.authenticator.ui.welcome;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseActivity_MembersInjector;
import com.valrevia.authenticator.base.ViewModelFactory;
import com.valrevia.authenticator.manager.PushNotificationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  /**
   * Supplies the injector for androidx fragments, while the next field serves framework
   * android.app fragments; DaggerAppCompatActivity takes both.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<Gson> gsonProvider;

  public WelcomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ViewModelFactory> factoryProvider, Provider<Gson> gsonProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.factoryProvider = factoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, so a component can build the
   * injector through one call.
   */
  public static MembersInjector<WelcomeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<Gson> gsonProvider) {
    return new WelcomeActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        analyticsManagerProvider,
        pushNotificationManagerProvider,
        factoryProvider,
        gsonProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so injecting the same activity twice can
   * replace its fields with different objects for unscoped bindings.
   */
  @Override
  public void injectMembers(WelcomeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationManager(
        instance, pushNotificationManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Writes the field directly, so WelcomeActivity.factory must stay visible to this package or
   * this class stops compiling.
   */
  public static void injectFactory(WelcomeActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  /**
   * Same direct field write for gson, exposed as a static so other code can inject this one member
   * alone.
   */
  public static void injectGson(WelcomeActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
