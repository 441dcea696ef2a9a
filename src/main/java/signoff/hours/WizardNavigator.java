/*
 * Declares three step-navigation callbacks, none of which returns a value.
 */
package signoff.hours;

public interface WizardNavigator {
  void next();

  void back();

  void finish();
}
