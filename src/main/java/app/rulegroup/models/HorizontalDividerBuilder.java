/*
 * Fluent contract for a divider row whose single setter assigns its id.
 */
package app.rulegroup.models;

public interface HorizontalDividerBuilder {

  HorizontalDividerBuilder id(CharSequence id);
}
