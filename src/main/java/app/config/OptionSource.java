/*
 * Contract for looking up string options by property name and for supplying a tag map.
 * CompositeOptions treats a null option as unset.
 */
package app.config;

import java.util.Map;

public interface OptionSource {
  String getOption(String property);

  Map<String, String> getTags();
}
