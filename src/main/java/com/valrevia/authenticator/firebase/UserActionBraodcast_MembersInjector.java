/*
 * Sets the four injected fields of a UserActionBraodcast instance from Dagger providers: a
 * CryptoUtil, an AccountHandler, a Storage and an AnalyticsManager. The providers are captured at
 * construction and read only when injectMembers runs. Each value then goes through a static setter
 * that assigns the field directly.
 */
package com.valrevia.authenticator.firebase;

import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.common.crypto.CryptoUtil;
import com.valrevia.authenticator.common.u2f.Storage;
import com.valrevia.authenticator.network.AccountHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActionBraodcast_MembersInjector implements MembersInjector<UserActionBraodcast> {
  private final Provider<CryptoUtil> mCryptoUtilProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserActionBraodcast_MembersInjector(Provider<CryptoUtil> mCryptoUtilProvider,
      Provider<AccountHandler> accountHandlerProvider, Provider<Storage> storageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Providers are stored without null checks. A null one surfaces only when injectMembers calls
    // get() on it.
    this.mCryptoUtilProvider = mCryptoUtilProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.storageProvider = storageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<UserActionBraodcast> create(
      Provider<CryptoUtil> mCryptoUtilProvider, Provider<AccountHandler> accountHandlerProvider,
      Provider<Storage> storageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserActionBraodcast_MembersInjector(mCryptoUtilProvider, accountHandlerProvider, storageProvider, analyticsManagerProvider);
  }

  /**
   * Order is mCryptoUtil, accountHandler, storage, then analyticsManager. If a provider throws,
   * the fields after it stay unset.
   */
  @Override
  public void injectMembers(UserActionBraodcast instance) {
    injectMCryptoUtil(instance, mCryptoUtilProvider.get());
    injectAccountHandler(instance, accountHandlerProvider.get());
    injectStorage(instance, storageProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * The setter name carries the field name mCryptoUtil, which is why the capital M appears.
   */
  public static void injectMCryptoUtil(UserActionBraodcast instance, CryptoUtil mCryptoUtil) {
    instance.mCryptoUtil = mCryptoUtil;
  }

  public static void injectAccountHandler(UserActionBraodcast instance,
      AccountHandler accountHandler) {
    instance.accountHandler = accountHandler;
  }

  public static void injectStorage(UserActionBraodcast instance, Storage storage) {
    instance.storage = storage;
  }

  public static void injectAnalyticsManager(UserActionBraodcast instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
