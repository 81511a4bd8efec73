/*
 * Dagger factory that produces WelcomeViewModel instances. get() first builds the view model
 * through its no-argument constructor. It then fills nine members through
 * WelcomeViewModel_MembersInjector, taking each value from the matching Provider at that moment.
 * Every get() call therefore yields a new view model, while whether its dependencies are shared
 * depends on their bindings. The static create and newWelcomeViewModel let components build the
 * factory or a bare instance without calling get().
 */
package com.valrevia.authenticator.ui.welcome;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.common.crypto.CryptoUtil;
import com.valrevia.authenticator.common.crypto.SessionController;
import com.valrevia.authenticator.common.crypto.SharedPreferencesController;
import com.valrevia.authenticator.common.u2f.Storage;
import com.valrevia.authenticator.manager.RemoteConfigManager;
import com.valrevia.authenticator.network.AccountHandler;
import com.valrevia.authenticator.network.NetworkManager;
import com.valrevia.authenticator.network.RegistrationHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  /**
   * Providers are stored unresolved and queried only inside get(), so creating the factory builds
   * no dependency.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<RegistrationHandler> registrationHandlerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<CryptoUtil> mCryptoUtilProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<SharedPreferencesController> sharedPreferencesControllerProvider;

  /**
   * Keeps the providers as given with no null check, so a null provider fails only when get()
   * runs.
   */
  public WelcomeViewModel_Factory(
      Provider<NetworkManager> networkManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RegistrationHandler> registrationHandlerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<CryptoUtil> mCryptoUtilProvider,
      Provider<Storage> storageProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<SharedPreferencesController> sharedPreferencesControllerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.registrationHandlerProvider = registrationHandlerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.mCryptoUtilProvider = mCryptoUtilProvider;
    this.storageProvider = storageProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.sharedPreferencesControllerProvider = sharedPreferencesControllerProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Construction comes before injection, so WelcomeViewModel's constructor runs with every
    // injected field still unset and must not use them.
    WelcomeViewModel instance = newWelcomeViewModel();
    WelcomeViewModel_MembersInjector.injectNetworkManager(
        instance, networkManagerProvider.get());
    WelcomeViewModel_MembersInjector.injectAccountHandler(
        instance, accountHandlerProvider.get());
    WelcomeViewModel_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    WelcomeViewModel_MembersInjector.injectRegistrationHandler(
        instance, registrationHandlerProvider.get());
    WelcomeViewModel_MembersInjector.injectRemoteConfigManager(
        instance, remoteConfigManagerProvider.get());
    WelcomeViewModel_MembersInjector.injectMCryptoUtil(instance, mCryptoUtilProvider.get());
    WelcomeViewModel_MembersInjector.injectStorage(instance, storageProvider.get());
    WelcomeViewModel_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
    WelcomeViewModel_MembersInjector.injectSharedPreferencesController(
        instance, sharedPreferencesControllerProvider.get());
    // Returned only after all nine members are set. A provider that throws aborts get(), and the
    // partly filled view model is discarded.
    return instance;
  }

  /**
   * Static counterpart of the constructor that takes the same nine providers in the same order.
   */
  public static WelcomeViewModel_Factory create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RegistrationHandler> registrationHandlerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<CryptoUtil> mCryptoUtilProvider,
      Provider<Storage> storageProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<SharedPreferencesController> sharedPreferencesControllerProvider) {
    return new WelcomeViewModel_Factory(
        networkManagerProvider,
        accountHandlerProvider,
        analyticsManagerProvider,
        registrationHandlerProvider,
        remoteConfigManagerProvider,
        mCryptoUtilProvider,
        storageProvider,
        sessionControllerProvider,
        sharedPreferencesControllerProvider);
  }

  /**
   * Creates a view model with no members injected, so a caller using it directly has to inject
   * them before use.
   */
  public static WelcomeViewModel newWelcomeViewModel() {
    return new WelcomeViewModel();
  }
}
