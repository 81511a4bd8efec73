/*
 * Sets the six dependency fields of a LoginRequestViewModel: account handler, storage, network
 * manager, device service, crypto utility and analytics manager. injectMembers requests each value
 * from a provider stored at construction and passes it to the matching static setter. The setters
 * can also be called on their own with values already in hand, as LoginRequestViewModel_Factory
 * does. Each setter is a single field assignment, so the fields must be reachable from this
 * package.
 */
package com.valrevia.authenticator.ui.login_request;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.common.crypto.CryptoUtil;
import com.valrevia.authenticator.common.u2f.Storage;
import com.valrevia.authenticator.network.AccountHandler;
import com.valrevia.authenticator.network.NetworkManager;
import com.valrevia.authenticator.network.service.DeviceService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRequestViewModel_MembersInjector implements MembersInjector<LoginRequestViewModel> {
  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<DeviceService> serviceProvider;

  private final Provider<CryptoUtil> cryptoUtilProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the six providers in order; nothing is requested from them yet.
   */
  public LoginRequestViewModel_MembersInjector(Provider<AccountHandler> accountHandlerProvider,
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

  public static MembersInjector<LoginRequestViewModel> create(
      Provider<AccountHandler> accountHandlerProvider, Provider<Storage> storageProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<DeviceService> serviceProvider,
      Provider<CryptoUtil> cryptoUtilProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LoginRequestViewModel_MembersInjector(accountHandlerProvider, storageProvider, networkManagerProvider, serviceProvider, cryptoUtilProvider, analyticsManagerProvider);
  }

  /**
   * Every call asks all six providers again. Injecting one model twice may therefore swap in new
   * objects if the providers are unscoped.
   */
  @Override
  public void injectMembers(LoginRequestViewModel instance) {
    injectAccountHandler(instance, accountHandlerProvider.get());
    injectStorage(instance, storageProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectService(instance, serviceProvider.get());
    injectCryptoUtil(instance, cryptoUtilProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Plain assignment that overwrites the current account handler and keeps null as is.
   */
  public static void injectAccountHandler(LoginRequestViewModel instance,
      AccountHandler accountHandler) {
    instance.accountHandler = accountHandler;
  }

  /**
   * Overwrites the storage field directly, with no null check.
   */
  public static void injectStorage(LoginRequestViewModel instance, Storage storage) {
    instance.storage = storage;
  }

  public static void injectNetworkManager(LoginRequestViewModel instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * Sets the device service field, replacing any earlier value.
   */
  public static void injectService(LoginRequestViewModel instance, DeviceService service) {
    instance.service = service;
  }

  public static void injectCryptoUtil(LoginRequestViewModel instance, CryptoUtil cryptoUtil) {
    instance.cryptoUtil = cryptoUtil;
  }

  /**
   * Last of the six setters injectMembers calls. It overwrites the analytics manager field in the
   * same way as the others.
   */
  public static void injectAnalyticsManager(LoginRequestViewModel instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
