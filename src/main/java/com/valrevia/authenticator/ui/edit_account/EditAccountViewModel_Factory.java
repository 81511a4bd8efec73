/*
 * Supplies EditAccountViewModel instances: create returns one shared stateless factory, and each
 * get builds a new view model.
 */
package com.valrevia.authenticator.ui.edit_account;

import dagger.internal.Factory;

public final class EditAccountViewModel_Factory implements Factory<EditAccountViewModel> {
  private static final EditAccountViewModel_Factory INSTANCE = new EditAccountViewModel_Factory();

  @Override
  public EditAccountViewModel get() {
    return new EditAccountViewModel();
  }

  public static EditAccountViewModel_Factory create() {
    return INSTANCE;
  }
}
