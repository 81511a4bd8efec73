/*
 * Reads options from JVM system properties under the "sentry." prefix, such as
 * -Dsentry.proxy.port=8080.
 */
package app.config;

public final class SystemPropertyOptions extends PropertiesOptions {
  public SystemPropertyOptions() {
    super("sentry.", System.getProperties());
  }
}
