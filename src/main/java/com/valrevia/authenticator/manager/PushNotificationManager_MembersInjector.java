/*
 * Writes the four @Inject fields of PushNotificationManager from providers. injectMembers serves
 * an instance that was constructed elsewhere. The static setters are also what
 * PushNotificationManager_Factory.get() calls to fill a freshly built instance, so both paths
 * assign the fields the same way.
 */
package com.valrevia.authenticator.manager;

import android.content.Context;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.common.crypto.SessionController;
import com.valrevia.authenticator.network.AccountHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationManager_MembersInjector implements MembersInjector<PushNotificationManager> {
  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<Context> contextProvider;

  public PushNotificationManager_MembersInjector(Provider<AccountHandler> accountHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<Context> contextProvider) {
    // Providers are kept unread until injectMembers runs, so no dependency is created at
    // construction.
    this.accountHandlerProvider = accountHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PushNotificationManager> create(
      Provider<AccountHandler> accountHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<Context> contextProvider) {
    return new PushNotificationManager_MembersInjector(accountHandlerProvider, analyticsManagerProvider, sessionControllerProvider, contextProvider);
  }

  @Override
  public void injectMembers(PushNotificationManager instance) {
    // Order is accountHandler, analyticsManager, sessionController, context. A provider that
    // throws leaves the later fields null.
    injectAccountHandler(instance, accountHandlerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectAccountHandler(PushNotificationManager instance,
      AccountHandler accountHandler) {
    // accountHandler and context are package-private in PushNotificationManager. These setters can
    // assign them only because this class is in the same package.
    instance.accountHandler = accountHandler;
  }

  public static void injectAnalyticsManager(PushNotificationManager instance,
      AnalyticsManager analyticsManager) {
    // Direct assignment without checks. A null argument leaves the manager unable to track
    // analytics.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectSessionController(PushNotificationManager instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }

  public static void injectContext(PushNotificationManager instance, Context context) {
    instance.context = context;
  }
}
