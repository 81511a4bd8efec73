/*
 * Merges several option sources into one. Lookups ask each source in list order and take the first
 * non-null value, while the tags of all sources are combined.
 */
package app.config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CompositeOptions implements OptionSource {

    public final List<OptionSource> sources;

    public CompositeOptions(List<OptionSource> sources) {
        this.sources = sources;
    }

    @Override
    public final String getOption(String property) {
        for (OptionSource source : sources) {
            String val = source.getOption(property);
            if (val != null) {
                return val;
            }
        }
        return null;
    }

    @Override
    public final Map<String, String> getTags() {
        Map<String, String> result = new ConcurrentHashMap();
        for (OptionSource source : sources) {
            // A source later in the list overwrites tags with the same key from an earlier one,
            // the reverse of getOption's first-wins order.
            result.putAll(source.getTags());
        }
        return result;
    }

    public final String getProxyPort() {
        String proxyPort = getOption("proxy.port");
        // "80" is used only when no source returns a value for proxy.port.
        return proxyPort != null ? proxyPort : "80";
    }
}
