/*
 * Dagger factory that returns a new ObjectHelper on every get(); create() always returns the same
 * shared factory instance.
 */
package com.valrevia.authenticator.common.helper;

import dagger.internal.Factory;

public final class ObjectHelper_Factory implements Factory<ObjectHelper> {
  private static final ObjectHelper_Factory INSTANCE = new ObjectHelper_Factory();

  @Override
  public ObjectHelper get() {
    return new ObjectHelper();
  }

  public static ObjectHelper_Factory create() {
    return INSTANCE;
  }
}
