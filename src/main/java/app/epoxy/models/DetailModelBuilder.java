/*
 * Chainable setters for a detail row, taking the text either directly or as a string key.
 */
package app.epoxy.models;

public interface DetailModelBuilder {
  DetailModelBuilder text(CharSequence text);

  DetailModelBuilder textKey(String key);
}
