/*
 * Base for option sources backed by a Properties object, where each lookup key is the stored
 * prefix followed by the property name. Subclasses choose only the prefix and the Properties
 * instance.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import io.sentry.util.Objects;
import io.sentry.util.StringUtils;

public abstract class PropertiesOptions implements OptionSource {

    public final String prefix;

    public final Properties properties;

    public PropertiesOptions(String prefix, Properties properties) {
        this.prefix = prefix;
        // Properties must be non-null, but the prefix is stored unchecked. A null prefix would be
        // concatenated as the text "null".
        Objects.requireNonNull(properties, "properties are required");
        this.properties = properties;
    }

    @Override
    public final String getOption(String property) {
        // getProperty also searches the Properties object's defaults list, while getTags iterates
        // entrySet, which holds only direct entries.
        String value = properties.getProperty(prefix + property);
        return StringUtils.removeSurrounding(value, "\"");
    }

    @Override
    public final Map<String, String> getTags() {
        // With prefix "sentry." the key "sentry.tags.region" yields tag "region". Unlike
        // EnvOptions, the tag name keeps its case.
        String tagsPrefix = prefix + "tags" + ".";
        Map<String, String> allTags = new HashMap();
        for (Map.Entry<Object, Object> entrySet : properties.entrySet()) {
            // Properties can hold non-String keys or values; such entries are skipped instead of
            // cast.
            if ((entrySet.getKey() instanceof String) && (entrySet.getValue() instanceof String)) {
                String key = (String) entrySet.getKey();
                if (key.startsWith(tagsPrefix)) {
                    String value = StringUtils.removeSurrounding((String) entrySet.getValue(), "\"");
                    allTags.put(key.substring(tagsPrefix.length()), value);
                }
            }
        }
        return allTags;
    }

}
