/*
 * Exposes a map of attributes keyed by String, whose values may be of any type.
 */
package app.holders;

import java.util.Map;

public interface AttributesProvider {
  public Map<String, ?> getAttributes();
}
