/*
 * Exposes one global, raw-typed HashMap through a static final reference.
 */
package app.util;

import java.util.HashMap;

public final class RegistryHolder {
    public static final HashMap registry = new HashMap();
}
