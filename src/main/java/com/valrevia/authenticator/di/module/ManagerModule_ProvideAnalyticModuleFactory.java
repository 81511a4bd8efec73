/*
 * Dagger factory for AnalyticsManager: get() resolves a Context from its provider and hands it to
 * ManagerModule.provideAnalyticModule, while the static proxy takes the Context directly.
 */
package com.valrevia.authenticator.di.module;

import android.content.Context;

import com.valrevia.authenticator.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAnalyticModuleFactory implements Factory<AnalyticsManager> {
  private final ManagerModule module;

  /**
   * Source of the Context argument; it is read on every get(), not in the constructor.
   */
  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideAnalyticModuleFactory(ManagerModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {  
    // Caches nothing: each call builds a new AnalyticsManagerImpl, and a null result throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideAnalyticModule(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerModule_ProvideAnalyticModuleFactory create(ManagerModule module, Provider<Context> contextProvider) {  
    return new ManagerModule_ProvideAnalyticModuleFactory(module, contextProvider);
  }

  public static AnalyticsManager proxyProvideAnalyticModule(ManagerModule instance, Context context) {  
    return Preconditions.checkNotNull(instance.provideAnalyticModule(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
