/*
 * Makes ListenerService injectable through a subcomponent with no extra modules. Its builder is
 * entered into the class-keyed factory map under ListenerService, so injection works only when the
 * running instance's class is exactly ListenerService.
 */
package com.valrevia.authenticator.di.builder;

import android.app.Service;

import com.valrevia.authenticator.wearconnection.ListenerService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindListenerService.ListenerServiceSubcomponent.class
)
public abstract class ActivityBuilder_BindListenerService {
  private ActivityBuilder_BindListenerService() {}

  /**
   * A second entry under the same ListenerService key anywhere in the graph would be a duplicate
   * map key and fail the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(ListenerService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      ListenerServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface ListenerServiceSubcomponent extends AndroidInjector<ListenerService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ListenerService> {}
  }
}
