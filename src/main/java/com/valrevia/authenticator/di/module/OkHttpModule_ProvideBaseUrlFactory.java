/*
 * Dagger factory for the base HttpUrl: get() resolves a Context and calls
 * OkHttpModule.provideBaseUrl, and the static proxy does the same with a Context the caller
 * passes.
 */
package com.valrevia.authenticator.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class OkHttpModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
  private final OkHttpModule module;

  private final Provider<Context> contextProvider;

  public OkHttpModule_ProvideBaseUrlFactory(OkHttpModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpUrl get() {  
    // Each call re-reads the resource string and parses it again; an unparseable URL yields null
    // and so a NullPointerException here.
    return Preconditions.checkNotNull(module.provideBaseUrl(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpModule_ProvideBaseUrlFactory create(OkHttpModule module, Provider<Context> contextProvider) {  
    return new OkHttpModule_ProvideBaseUrlFactory(module, contextProvider);
  }

  public static HttpUrl proxyProvideBaseUrl(OkHttpModule instance, Context context) {  
    return Preconditions.checkNotNull(instance.provideBaseUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
