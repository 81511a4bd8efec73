/*
 * Builds PushNotificationManager instances for Dagger. get() calls the no-argument constructor,
 * then sets the four injected fields through PushNotificationManager_MembersInjector's static
 * setters, so callers receive a fully populated object. Each get() call creates a new instance and
 * reads a value from every provider again.
 */
package com.valrevia.authenticator.manager;

import android.content.Context;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.common.crypto.SessionController;
import com.valrevia.authenticator.network.AccountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Providers are stored as given. None is read until get() is called.
   */
  public PushNotificationManager_Factory(Provider<AccountHandler> accountHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<Context> contextProvider) {
    this.accountHandlerProvider = accountHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushNotificationManager get() {
    // Fields are assigned after construction, in the order accountHandler, analyticsManager,
    // sessionController, context, matching injectMembers. The constructor body is empty, so
    // nothing reads these fields before they are set.
    PushNotificationManager instance = new PushNotificationManager();
    PushNotificationManager_MembersInjector.injectAccountHandler(instance, accountHandlerProvider.get());
    PushNotificationManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    PushNotificationManager_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    PushNotificationManager_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the same four providers in the same order.
   */
  public static PushNotificationManager_Factory create(
      Provider<AccountHandler> accountHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<Context> contextProvider) {
    return new PushNotificationManager_Factory(accountHandlerProvider, analyticsManagerProvider, sessionControllerProvider, contextProvider);
  }

  /**
   * Returns a bare instance with every injected field null. Its members must be injected before
   * any notification method is called.
   */
  public static PushNotificationManager newPushNotificationManager() {
    return new PushNotificationManager();
  }
}
