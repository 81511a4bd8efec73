/*
 * Sets the session controller field on a MenuViewModel that already exists. injectMembers takes
 * one controller from the provider per call. MenuViewModel_Factory calls the static
 * injectSessionController right after construction, so both paths write the same field.
 */
package com.valrevia.authenticator.ui.menu;

import com.valrevia.authenticator.common.crypto.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuViewModel_MembersInjector implements MembersInjector<MenuViewModel> {
  private final Provider<SessionController> sessionControllerProvider;

  public MenuViewModel_MembersInjector(Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<MenuViewModel> create(
      Provider<SessionController> sessionControllerProvider) {
    return new MenuViewModel_MembersInjector(sessionControllerProvider);
  }

  @Override
  public void injectMembers(MenuViewModel instance) {
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * Assigns the field with no null check, so a null controller is stored as is.
   */
  public static void injectSessionController(
      MenuViewModel instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
