/*
 * Dagger factory for Gson: get() pulls a builder from the supplied provider and passes it to
 * GsonModule.provideGson, and the static proxy does the same with a builder the caller already
 * holds.
 */
package com.valrevia.authenticator.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonModule_ProvideGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  public GsonModule_ProvideGsonFactory(GsonModule module, Provider<GsonBuilder> gsonBuilderProvider) {  
    this.module = module;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public Gson get() {  
    // The factory itself caches nothing: every get() resolves a builder and creates a new Gson,
    // and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideGson(gsonBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonModule_ProvideGsonFactory create(GsonModule module, Provider<GsonBuilder> gsonBuilderProvider) {  
    return new GsonModule_ProvideGsonFactory(module, gsonBuilderProvider);
  }

  public static Gson proxyProvideGson(GsonModule instance, GsonBuilder gsonBuilder) {  
    return Preconditions.checkNotNull(instance.provideGson(gsonBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
