/*
 * Reads options from a given Properties object with an empty key prefix, so "proxy.port" is looked
 * up as is.
 */
package app.config;

import java.util.Properties;

public final class EmptyPrefixOptions extends PropertiesOptions {
    public EmptyPrefixOptions(Properties properties) {
        super("", properties);
    }
}
