/*
 * Dagger factory for DeviceService: get() resolves a Retrofit from its provider and calls
 * RestServiceModule.provideDeviceService, and the static proxy does the same with a Retrofit the
 * caller holds.
 */
package com.valrevia.authenticator.di.module;

import app.api.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_ProvideDeviceServiceFactory implements Factory<DeviceService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideDeviceServiceFactory(RestServiceModule module,
                                                       Provider<Retrofit> retrofitProvider
  ) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceService get() {  
    // Nothing is cached here, so each get() builds a new service proxy from whatever Retrofit the
    // provider returns; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDeviceService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestServiceModule_ProvideDeviceServiceFactory create(RestServiceModule module,
                                                                    Provider<Retrofit> retrofitProvider
  ) {  
    return new RestServiceModule_ProvideDeviceServiceFactory(module, retrofitProvider);
  }

  public static DeviceService proxyProvideDeviceService(RestServiceModule instance, Retrofit retrofit) {  
    return Preconditions.checkNotNull(instance.provideDeviceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
