/*
 * Fills the seven injectable fields of an AccountHandler that has already been constructed,
 * following Dagger's MembersInjector contract. The constructor, or the static create method,
 * stores one Provider for each dependency. injectMembers then asks each Provider for a value and
 * passes it to the matching static setter, which writes it straight into the field on the target.
 * Code that already holds the values can call the static setters alone, without building an
 * injector.
 */
package com.valrevia.authenticator.network;

import com.google.gson.Gson;
import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.common.crypto.CryptoUtil;
import com.valrevia.authenticator.common.u2f.Storage;
import com.valrevia.authenticator.network.service.DeviceService;
import com.valrevia.authenticator.rx.RxSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountHandler_MembersInjector implements MembersInjector<AccountHandler> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<RxSchedulerProvider> schedulerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<DeviceService> serviceProvider;

  private final Provider<CryptoUtil> cryptoUtilProvider;

  /**
   * The Providers themselves are kept, not their values, so every injectMembers call asks them
   * again. Whether that yields a new object or a shared one depends on how each Provider is
   * scoped.
   */
  public AccountHandler_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Storage> storageProvider,
      Provider<RxSchedulerProvider> schedulerProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<DeviceService> serviceProvider,
      Provider<CryptoUtil> cryptoUtilProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.storageProvider = storageProvider;
    this.schedulerProvider = schedulerProvider;
    this.gsonProvider = gsonProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.serviceProvider = serviceProvider;
    this.cryptoUtilProvider = cryptoUtilProvider;
  }

  /**
   * Does the same as the constructor and returns it typed as the MembersInjector interface.
   */
  public static MembersInjector<AccountHandler> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Storage> storageProvider,
      Provider<RxSchedulerProvider> schedulerProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<DeviceService> serviceProvider,
      Provider<CryptoUtil> cryptoUtilProvider) {
    return new AccountHandler_MembersInjector(
        analyticsManagerProvider,
        storageProvider,
        schedulerProvider,
        gsonProvider,
        networkManagerProvider,
        serviceProvider,
        cryptoUtilProvider);
  }

  @Override
  public void injectMembers(AccountHandler instance) {
    // Fields are set one at a time in this fixed order. If a Provider's get throws, the fields set
    // before it stay assigned and those after it stay unset.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectStorage(instance, storageProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectService(instance, serviceProvider.get());
    injectCryptoUtil(instance, cryptoUtilProvider.get());
  }

  public static void injectAnalyticsManager(
      AccountHandler instance, AnalyticsManager analyticsManager) {
    // Each setter writes the field directly. This works only because AccountHandler is in this
    // same package and the fields are not private.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectStorage(AccountHandler instance, Storage storage) {
    instance.storage = storage;
  }

  public static void injectSchedulerProvider(
      AccountHandler instance, RxSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectGson(AccountHandler instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectNetworkManager(
      AccountHandler instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectService(AccountHandler instance, DeviceService service) {
    instance.service = service;
  }

  public static void injectCryptoUtil(AccountHandler instance, CryptoUtil cryptoUtil) {
    instance.cryptoUtil = cryptoUtil;
  }
}
