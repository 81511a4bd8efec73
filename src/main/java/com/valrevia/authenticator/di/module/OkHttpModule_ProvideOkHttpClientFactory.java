/*
 * Dagger factory for the service OkHttpClient: get() resolves a builder and a RemoteConfigManager
 * from its providers and passes both to OkHttpModule.provideOkHttpClient, which configures the
 * builder and builds the client. The static proxy does the same with instances the caller
 * supplies.
 */
package com.valrevia.authenticator.di.module;

import app.core.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  /**
   * provideOkHttpClient adds interceptors to the builder it receives, so a builder reused across
   * calls would collect duplicate interceptors; the module's builder method returns a new one on
   * each call.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public OkHttpModule_ProvideOkHttpClientFactory(OkHttpModule module,
                                                 Provider<OkHttpClient.Builder> clientBuilderProvider,
                                                 Provider<RemoteConfigManager> remoteConfigManagerProvider
  ) {  
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public OkHttpClient get() {  
    // Arguments are resolved in order, builder first, then config manager; nothing is cached here,
    // and a null client throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOkHttpClient(clientBuilderProvider.get(), remoteConfigManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpModule_ProvideOkHttpClientFactory create(OkHttpModule module,
                                                               Provider<OkHttpClient.Builder> clientBuilderProvider,
                                                               Provider<RemoteConfigManager> remoteConfigManagerProvider
  ) {  
    return new OkHttpModule_ProvideOkHttpClientFactory(module, clientBuilderProvider, remoteConfigManagerProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(OkHttpModule instance,
                                                      OkHttpClient.Builder clientBuilder,
                                                      RemoteConfigManager remoteConfigManager
  ) {  
    return Preconditions.checkNotNull(instance.provideOkHttpClient(clientBuilder, remoteConfigManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
