/*
 * Fills the five injected fields of an existing AuthFirebaseMessagingService from Dagger
 * providers. The constructor, or the equivalent create, stores one Provider per dependency.
 * injectMembers then pulls a value from each provider and passes it to a static setter that
 * assigns the field directly. Because of that direct assignment, the fields must be visible from
 * this package. The static setters can also be called alone to set a single field.
 */
package com.valrevia.authenticator.firebase;

import com.google.gson.Gson;
import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.common.crypto.SessionController;
import com.valrevia.authenticator.manager.PushNotificationManager;
import com.valrevia.authenticator.network.RegistrationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stores providers rather than values, so each dependency is obtained only when injectMembers
 * runs. Whether a provider returns a shared or a fresh object depends on how it is scoped.
 */
public final class AuthFirebaseMessagingService_MembersInjector implements MembersInjector<AuthFirebaseMessagingService> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<RegistrationHandler> registrationHandlerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  public AuthFirebaseMessagingService_MembersInjector(Provider<Gson> gsonProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<RegistrationHandler> registrationHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    // No provider is null-checked here. A null provider fails only later, with a
    // NullPointerException inside injectMembers.
    this.gsonProvider = gsonProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.registrationHandlerProvider = registrationHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  public static MembersInjector<AuthFirebaseMessagingService> create(
      Provider<Gson> gsonProvider, Provider<SessionController> sessionControllerProvider,
      Provider<RegistrationHandler> registrationHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    return new AuthFirebaseMessagingService_MembersInjector(gsonProvider, sessionControllerProvider, registrationHandlerProvider, analyticsManagerProvider, pushNotificationManagerProvider);
  }

  /**
   * Fields are set in this order: gson, sessionController, registrationHandler, analyticsManager,
   * pushNotificationManager. Each get() runs just before its own assignment, so a provider that
   * throws leaves every later field unset.
   */
  @Override
  public void injectMembers(AuthFirebaseMessagingService instance) {
    injectGson(instance, gsonProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
    injectRegistrationHandler(instance, registrationHandlerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
  }

  /**
   * Plain assignment with no checks. Passing null stores null.
   */
  public static void injectGson(AuthFirebaseMessagingService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSessionController(AuthFirebaseMessagingService instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }

  public static void injectRegistrationHandler(AuthFirebaseMessagingService instance,
      RegistrationHandler registrationHandler) {
    instance.registrationHandler = registrationHandler;
  }

  public static void injectAnalyticsManager(AuthFirebaseMessagingService instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPushNotificationManager(AuthFirebaseMessagingService instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }
}
