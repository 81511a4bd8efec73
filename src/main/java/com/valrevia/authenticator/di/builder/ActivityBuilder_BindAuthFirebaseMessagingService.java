/*
 * Makes AuthFirebaseMessagingService injectable by pairing a per-service subcomponent with a
 * class-keyed factory entry. When the service requests injection, the injector finds this entry by
 * its exact runtime class, and the builder creates a subcomponent around the service instance.
 */
package com.valrevia.authenticator.di.builder;

import android.app.Service;

import com.valrevia.authenticator.firebase.AuthFirebaseMessagingService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindAuthFirebaseMessagingService.AuthFirebaseMessagingServiceSubcomponent
            .class
)
public abstract class ActivityBuilder_BindAuthFirebaseMessagingService {
  private ActivityBuilder_BindAuthFirebaseMessagingService() {}

  /**
   * The factory is bounded by Service rather than Activity, and the lookup uses the exact class,
   * so a subclass of this service would find no factory here.
   */
  @Binds
  @IntoMap
  @ClassKey(AuthFirebaseMessagingService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      AuthFirebaseMessagingServiceSubcomponent.Builder builder);

  /**
   * With no modules, the graph adds only the seeded service to what the parent component already
   * provides.
   */
  @Subcomponent
  public interface AuthFirebaseMessagingServiceSubcomponent
      extends AndroidInjector<AuthFirebaseMessagingService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuthFirebaseMessagingService> {}
  }
}
