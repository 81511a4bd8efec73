/*
 * Reads options and tags from environment variables, with envKey mapping each property name to a
 * variable name.
 */
package app.config;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.sentry.util.StringUtils;

public final class EnvOptions implements OptionSource {
    @Override
    public final String getOption(String property) {
        String key = envKey(property);
        // Surrounding double quotes are stripped from the variable's value.
        return StringUtils.removeSurrounding(System.getenv(key), "\"");
    }

    @Override
    public final Map<String, String> getTags() {
        // Tags come from variables starting with SENTRY_TAGS_, so SENTRY_TAGS_REGION=eu becomes
        // tag "region" with value "eu".
        String tagsPrefix = envKey("tags") + "_";
        Map<String, String> allTags = new ConcurrentHashMap();
        for (Map.Entry<String, String> entry : System.getenv().entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(tagsPrefix)) {
                String value = StringUtils.removeSurrounding(entry.getValue(), "\"");
                if (value != null) {
                    // Tag names are lower-cased with Locale.ROOT. Two variables differing only in
                    // case map to one key, and the one iterated last wins.
                    allTags.put(key.substring(tagsPrefix.length()).toLowerCase(Locale.ROOT), value);
                }
            }
        }
        return allTags;
    }

    public final String envKey(String property) {
        StringBuilder append = new StringBuilder("SENTRY_");
        String replace = property.replace(".", "_");
        String replace2 = replace.replace("-", "_");
        // Example: "traces-sample-rate" becomes "SENTRY_TRACES_SAMPLE_RATE", since dots and dashes
        // both turn into underscores before upper-casing.
        return append.append(replace2.toUpperCase(Locale.ROOT)).toString();
    }


}
