/*
 * Supplies SpashViewModel instances to Dagger. create returns one shared factory that holds no
 * state, and each get call builds a new view model.
 */
package com.valrevia.authenticator.ui.splash;

import dagger.internal.Factory;

public final class SpashViewModel_Factory implements Factory<SpashViewModel> {
  private static final SpashViewModel_Factory INSTANCE = new SpashViewModel_Factory();

  @Override
  public SpashViewModel get() {
    return new SpashViewModel();
  }

  public static SpashViewModel_Factory create() {
    return INSTANCE;
  }
}
