/*
 * Chaining setters implemented by TimeOffItemModel2, which stores the Function1 passed to
 * setValidator as the row's onClicked callback.
 */
package app.timeoff.ui;

import app.schedule2.LeaveRequest;
import kotlin.jvm.functions.Function1;

public interface TimeOffItemBuilder {
  TimeOffItemBuilder setValues(Number... values);

  TimeOffItemBuilder setValidator(Function1 validator);

  TimeOffItemBuilder setTimeOff(LeaveRequest timeOff);
}
