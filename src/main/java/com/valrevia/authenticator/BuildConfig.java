/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.valrevia.authenticator;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.id.auth";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 163;
  public static final String VERSION_NAME = "1.6.3";
  // Field from build type: release
  public static final String SENTRY_DSN = "";
}
