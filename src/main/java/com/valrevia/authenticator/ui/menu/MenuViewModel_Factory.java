/*
 * Builds MenuViewModel instances for Dagger. Each get call creates a new view model through the
 * no-argument constructor and then stores the provider's current session controller in it through
 * MenuViewModel_MembersInjector, so no view model leaves this factory without that field set.
 */
package com.valrevia.authenticator.ui.menu;

import com.valrevia.authenticator.common.crypto.SessionController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<SessionController> sessionControllerProvider;

  public MenuViewModel_Factory(Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public MenuViewModel get() {
    MenuViewModel instance = newMenuViewModel();
    MenuViewModel_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    return instance;
  }

  public static MenuViewModel_Factory create(
      Provider<SessionController> sessionControllerProvider) {
    return new MenuViewModel_Factory(sessionControllerProvider);
  }

  /**
   * Returns a view model whose session controller is still unset, so callers other than get must
   * inject it themselves.
   */
  public static MenuViewModel newMenuViewModel() {
    return new MenuViewModel();
  }
}
