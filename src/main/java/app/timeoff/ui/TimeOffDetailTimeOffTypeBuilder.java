/*
 * Chaining setters implemented by TimeOffDetailTimeOffTypeModel, which stores the type string as
 * its text.
 */
package app.timeoff.ui;

public interface TimeOffDetailTimeOffTypeBuilder {
  TimeOffDetailTimeOffTypeBuilder setKey(CharSequence key);

  TimeOffDetailTimeOffTypeBuilder setTimeOffType(String timeOffType);
}
