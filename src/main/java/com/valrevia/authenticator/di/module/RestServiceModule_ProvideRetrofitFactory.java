/*
 * Dagger factory for Retrofit: it holds one provider per argument of
 * RestServiceModule.provideRetrofit and, on get(), resolves all four and passes them through in
 * order. The static proxy takes already-resolved arguments and skips the providers. The factory
 * keeps no instance, so repeated get() calls build repeated Retrofit objects.
 */
package com.valrevia.authenticator.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RestServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestServiceModule module;

  /**
   * Supplies the client argument; the provider passed in decides which OkHttpClient binding,
   * qualified or not, is used.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  /**
   * Supplies the base URL argument; its value must satisfy Retrofit's trailing-slash rule or
   * provideRetrofit throws.
   */
  private final Provider<HttpUrl> baseUrlProvider;

  public RestServiceModule_ProvideRetrofitFactory(RestServiceModule module,
                                                  Provider<OkHttpClient> clientProvider,
                                                  Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider,
                                                  Provider<GsonConverterFactory> gsonConverterFactoryProvider,
                                                  Provider<HttpUrl> baseUrlProvider
  ) {  
    this.module = module;
    this.clientProvider = clientProvider;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {  
    // Providers are called in the order client, adapter factory, converter factory, base URL; an
    // exception from any of them propagates before provideRetrofit runs, and a null Retrofit
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideRetrofit(clientProvider.get(), rxJavaCallAdapterFactoryProvider.get(), gsonConverterFactoryProvider.get(), baseUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestServiceModule_ProvideRetrofitFactory create(RestServiceModule module,
                                                                Provider<OkHttpClient> clientProvider,
                                                                Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider,
                                                                Provider<GsonConverterFactory> gsonConverterFactoryProvider,
                                                                Provider<HttpUrl> baseUrlProvider
  ) {  
    return new RestServiceModule_ProvideRetrofitFactory(module, clientProvider, rxJavaCallAdapterFactoryProvider, gsonConverterFactoryProvider, baseUrlProvider);
  }

  /**
   * Needs every argument already resolved; it applies the same non-null check as get() and keeps
   * no state.
   */
  public static Retrofit proxyProvideRetrofit(RestServiceModule instance,
                                              OkHttpClient httpClient,
                                              RxJava2CallAdapterFactory rxJavaCallAdapterFactory,
                                              GsonConverterFactory gsonConverterFactory,
                                              HttpUrl baseUrl) {  
    return Preconditions.checkNotNull(instance.provideRetrofit(httpClient, rxJavaCallAdapterFactory, gsonConverterFactory, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
