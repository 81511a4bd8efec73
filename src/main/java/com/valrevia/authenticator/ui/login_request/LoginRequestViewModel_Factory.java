/*
 * Creates LoginRequestViewModel objects on demand. get() builds a model with its no-argument
 * constructor. It then sets six fields, one at a time, through
 * LoginRequestViewModel_MembersInjector's static setters: account handler, storage, network
 * manager, device service, crypto utility and analytics manager. Every call produces a new model,
 * and each field holds whatever its provider returns at that moment.
 */
package com.valrevia.authenticator.ui.login_request;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.common.crypto.CryptoUtil;
import com.valrevia.authenticator.common.u2f.Storage;
import com.valrevia.authenticator.network.AccountHandler;
import com.valrevia.authenticator.network.NetworkManager;
import com.valrevia.authenticator.network.service.DeviceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRequestViewModel_Factory implements Factory<LoginRequestViewModel> {
  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<DeviceService> serviceProvider;

  private final Provider<CryptoUtil> cryptoUtilProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Keeps the six providers unresolved. Nothing is requested from them until get() runs.
   */
  public LoginRequestViewModel_Factory(Provider<AccountHandler> accountHandlerProvider,
      Provider<Storage> storageProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<DeviceService> serviceProvider, Provider<CryptoUtil> cryptoUtilProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.accountHandlerProvider = accountHandlerProvider;
    this.storageProvider = storageProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.serviceProvider = serviceProvider;
    this.cryptoUtilProvider = cryptoUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public LoginRequestViewModel get() {
    // Fields are assigned only after construction, so the view model's constructor runs with all
    // six still unset. Any code that needs them belongs in later calls.
    LoginRequestViewModel instance = new LoginRequestViewModel();
    LoginRequestViewModel_MembersInjector.injectAccountHandler(instance, accountHandlerProvider.get());
    LoginRequestViewModel_MembersInjector.injectStorage(instance, storageProvider.get());
    LoginRequestViewModel_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    LoginRequestViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    LoginRequestViewModel_MembersInjector.injectCryptoUtil(instance, cryptoUtilProvider.get());
    LoginRequestViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The model is returned only after all six setters have run. A provider that throws means no
    // model is returned.
    return instance;
  }

  /**
   * Static shortcut for the constructor. Parameter order matters because several providers would
   * be easy to swap by mistake.
   */
  public static LoginRequestViewModel_Factory create(
      Provider<AccountHandler> accountHandlerProvider, Provider<Storage> storageProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<DeviceService> serviceProvider,
      Provider<CryptoUtil> cryptoUtilProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LoginRequestViewModel_Factory(accountHandlerProvider, storageProvider, networkManagerProvider, serviceProvider, cryptoUtilProvider, analyticsManagerProvider);
  }

  /**
   * Produces a model with none of the six fields set. Callers must assign them before the model
   * uses them.
   */
  public static LoginRequestViewModel newLoginRequestViewModel() {
    return new LoginRequestViewModel();
  }
}
