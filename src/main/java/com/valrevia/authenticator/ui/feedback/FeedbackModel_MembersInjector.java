/*
 * Sets a FeedbackModel's CryptoUtil and AccountHandler fields. injectMembers resolves both values
 * from providers kept since construction. The two static setters let callers that already hold the
 * values, such as FeedbackModel_Factory, assign them without any providers.
 */
package com.valrevia.authenticator.ui.feedback;

import com.valrevia.authenticator.common.crypto.CryptoUtil;
import com.valrevia.authenticator.network.AccountHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackModel_MembersInjector implements MembersInjector<FeedbackModel> {
  private final Provider<CryptoUtil> cryptoUtilProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  public FeedbackModel_MembersInjector(Provider<CryptoUtil> cryptoUtilProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    this.cryptoUtilProvider = cryptoUtilProvider;
    this.accountHandlerProvider = accountHandlerProvider;
  }

  public static MembersInjector<FeedbackModel> create(Provider<CryptoUtil> cryptoUtilProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    return new FeedbackModel_MembersInjector(cryptoUtilProvider, accountHandlerProvider);
  }

  /**
   * The providers are asked again on every call. Injecting the same model twice can replace its
   * fields with different objects if a provider returns a new one each time.
   */
  @Override
  public void injectMembers(FeedbackModel instance) {
    injectCryptoUtil(instance, cryptoUtilProvider.get());
    injectAccountHandler(instance, accountHandlerProvider.get());
  }

  /**
   * Direct field write, so cryptoUtil must be visible from this package. It overwrites any current
   * value and accepts null.
   */
  public static void injectCryptoUtil(FeedbackModel instance, CryptoUtil cryptoUtil) {
    instance.cryptoUtil = cryptoUtil;
  }

  /**
   * Same rules as injectCryptoUtil: package-visible field, plain overwrite, no null check.
   */
  public static void injectAccountHandler(FeedbackModel instance, AccountHandler accountHandler) {
    instance.accountHandler = accountHandler;
  }
}
