/*
 * Chainable setters for an action-log row's title and action text.
 */
package timecard.ui;

public interface LogActionModelBuilder {
  LogActionModelBuilder setTitle(CharSequence charSequence);

  LogActionModelBuilder setAction(String str);
}
