/*
 * Makes the UserActionBraodcast receiver injectable via its own subcomponent and a class-keyed
 * factory entry. The entry's bound is BroadcastReceiver, so this registration matches receivers
 * rather than activities or services. When injection is requested with the receiver instance, a
 * new subcomponent is built around it.
 */
package com.valrevia.authenticator.di.builder;

import android.content.BroadcastReceiver;

import com.valrevia.authenticator.firebase.UserActionBraodcast;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindUserActionBraodcast.UserActionBraodcastSubcomponent.class
)
public abstract class ActivityBuilder_BindUserActionBraodcast {
  private ActivityBuilder_BindUserActionBraodcast() {}

  /**
   * The key is the exact receiver class, so the instance injected must be UserActionBraodcast
   * itself for the lookup to find this builder.
   */
  @Binds
  @IntoMap
  @ClassKey(UserActionBraodcast.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(
      UserActionBraodcastSubcomponent.Builder builder);

  @Subcomponent
  public interface UserActionBraodcastSubcomponent
      extends AndroidInjector<UserActionBraodcast> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UserActionBraodcast> {}
  }
}
