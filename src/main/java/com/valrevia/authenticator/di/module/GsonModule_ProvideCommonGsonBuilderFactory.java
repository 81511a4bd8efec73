/*
 * Dagger factory for the GsonBuilder binding: get() and the static proxy both call
 * GsonModule.provideCommonGsonBuilder and keep nothing, so each call returns a new builder.
 */
package com.valrevia.authenticator.di.module;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvideCommonGsonBuilderFactory implements Factory<GsonBuilder> {
  private final GsonModule module;

  public GsonModule_ProvideCommonGsonBuilderFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public GsonBuilder get() {  
    // A null result raises NullPointerException with this message, since the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(module.provideCommonGsonBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonModule_ProvideCommonGsonBuilderFactory create(GsonModule module) {  
    return new GsonModule_ProvideCommonGsonBuilderFactory(module);
  }

  public static GsonBuilder proxyProvideCommonGsonBuilder(GsonModule instance) {  
    return Preconditions.checkNotNull(instance.provideCommonGsonBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
