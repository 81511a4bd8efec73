/*
 * Dagger factory for RemoteConfigManager with no dependencies, so the module is its only field:
 * get() and the static proxy both call ManagerModule.provideRemoteConfigManager, which creates a
 * new instance each time.
 */
package com.valrevia.authenticator.di.module;

import app.core.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideRemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideRemoteConfigManagerFactory(ManagerModule module) {  
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {  
    // The non-null check throws NullPointerException with this message if the module method
    // returns null.
    return Preconditions.checkNotNull(module.provideRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerModule_ProvideRemoteConfigManagerFactory create(ManagerModule module) {  
    return new ManagerModule_ProvideRemoteConfigManagerFactory(module);
  }

  public static RemoteConfigManager proxyProvideRemoteConfigManager(ManagerModule instance) {  
    return Preconditions.checkNotNull(instance.provideRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
