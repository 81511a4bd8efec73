/*
 * A binding's setVariable takes these ids to pick which variable is being set.
 */
package com.valrevia.authenticator;

/**
 * Binding variable ids: 0 is the "any property" id and 1 the single "viewModel" variable of every
 * layout of this module.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
