/*
 * Builds FeedbackModel objects on demand. get() calls the no-argument constructor and then sets
 * the crypto and account handler fields through FeedbackModel_MembersInjector's static setters.
 * Each call therefore returns a new, fully populated model.
 */
package com.valrevia.authenticator.ui.feedback;

import com.valrevia.authenticator.common.crypto.CryptoUtil;
import com.valrevia.authenticator.network.AccountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackModel_Factory implements Factory<FeedbackModel> {
  private final Provider<CryptoUtil> cryptoUtilProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  public FeedbackModel_Factory(Provider<CryptoUtil> cryptoUtilProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    this.cryptoUtilProvider = cryptoUtilProvider;
    this.accountHandlerProvider = accountHandlerProvider;
  }

  @Override
  public FeedbackModel get() {
    // Construction and field injection happen in sequence, so the constructor itself cannot use
    // cryptoUtil or accountHandler; they are still unset at that point.
    FeedbackModel instance = new FeedbackModel();
    FeedbackModel_MembersInjector.injectCryptoUtil(instance, cryptoUtilProvider.get());
    FeedbackModel_MembersInjector.injectAccountHandler(instance, accountHandlerProvider.get());
    return instance;
  }

  public static FeedbackModel_Factory create(Provider<CryptoUtil> cryptoUtilProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    return new FeedbackModel_Factory(cryptoUtilProvider, accountHandlerProvider);
  }

  /**
   * Returns a model with neither field set. A caller using this must assign both before the model
   * touches them.
   */
  public static FeedbackModel newFeedbackModel() {
    return new FeedbackModel();
  }
}
